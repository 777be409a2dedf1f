/*
 * Shows the post feed, using the copy saved through PostPref when there is one. When that read
 * gives a list, onCreateView fills the recycler at once. When it gives null, FetchData shows a
 * progress dialog and runs FetchPostData off the main thread. When the data comes back through
 * getPostData, the task closes the dialog and fills the same recycler. Both paths end in RVSetUp,
 * which draws the list it is given. The progressDialog and recyclerView fields set in onCreateView
 * must therefore exist before either path runs.
 */
package com.sellanor.nwayoorevo5.Fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellanor.nwayoorevo5.CallBack.DataCallBack;
import com.sellanor.nwayoorevo5.Post.FetchPostData;
import com.sellanor.nwayoorevo5.Post.PostPref;
import com.sellanor.nwayoorevo5.Post.Post_Adapter;
import com.sellanor.nwayoorevo5.Post.Post_Data;
import com.sellanor.nwayoorevo5.R;

import java.util.ArrayList;

public class Fragment_Main extends Fragment {
    FirebaseAnalytics firebaseAnalytics;
    ProgressDialog progressDialog;
    ArrayList<Post_Data> dataPostArrayList;
    RecyclerView recyclerView;
    Post_Adapter postDataAdapter;

    public Fragment_Main() {
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        progressDialog = new ProgressDialog(requireContext());
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("Getting Data");
        progressDialog.setCanceledOnTouchOutside(false);
        recyclerView = view.findViewById(R.id.data_recycler);
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        dataPostArrayList = PostPref.readPostListFromPref(requireContext());
        if (dataPostArrayList != null) {
            RVSetUp(dataPostArrayList);
        }else {
            new FetchData().execute();
        }
        return view;
    }

    /**
     * The task is also the callback that FetchPostData reports to, so the result arrives in
     * getPostData rather than in onPostExecute.
     */
    private class FetchData extends AsyncTask<Void, Void, Void> implements DataCallBack.PostDataCallBack {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The field gets an empty list here; the rows drawn later are the list passed to
            // getPostData, not this one.
            dataPostArrayList = new ArrayList<>();
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // doInBackground returns as soon as fetchPostData returns. The dialog stays up until
            // the callback runs, not until the task ends.
            FetchPostData.fetchPostData(requireContext(), this::getPostData);
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

        }

        @Override
        public void getPostData(ArrayList<Post_Data> post_dataArrayList) {
            progressDialog.dismiss();
            RVSetUp(post_dataArrayList);
        }
    }

    private void RVSetUp(ArrayList<Post_Data> post_dataArrayList) {
        // A null result still leaves the dialog dismissed, and the recycler gets no adapter.
        if (post_dataArrayList != null) {
            postDataAdapter = new Post_Adapter(requireActivity(), post_dataArrayList);
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(postDataAdapter);
        }
    }
}
