/*
 * Shows the certificates saved through CertificatePref in a vertical list. onCreateView inflates
 * the fragment_main layout, creates a progress dialog and reads the stored list. Only when that
 * list is non-null does it pass it to RVSetUp, which wraps it in a Certificate_Adapter and
 * installs it with a linear layout manager. With no stored list the recycler is left without an
 * adapter, so no rows are drawn.
 */
package com.sellanor.nwayoorevo5.Fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sellanor.nwayoorevo5.Certificate.CertificatePref;
import com.sellanor.nwayoorevo5.Certificate.Certificate_Adapter;
import com.sellanor.nwayoorevo5.Certificate.Certificate_Data;
import com.sellanor.nwayoorevo5.R;

import java.util.ArrayList;

public class Fragment_Certificate extends Fragment {
    FirebaseAnalytics firebaseAnalytics;
    ProgressDialog progressDialog;
    ArrayList<Certificate_Data> dataCertificateArrayList;
    RecyclerView recyclerView;
    Certificate_Adapter certificateAdapter;

    public Fragment_Certificate() {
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
        // Touches outside the dialog do not close it; this call leaves the back key's cancel
        // behaviour as it was.
        progressDialog.setCanceledOnTouchOutside(false);
        recyclerView = view.findViewById(R.id.data_recycler);
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        dataCertificateArrayList = CertificatePref.readCertificateListFromPref(requireContext());
        if (dataCertificateArrayList != null) {
            RVSetUp(dataCertificateArrayList);
        }
        return view;
    }

    private void RVSetUp(ArrayList<Certificate_Data> certificate_dataArrayList) {
        // The check repeats the caller's, so RVSetUp can take whatever the preference read returns
        // without failing on null.
        if (certificate_dataArrayList != null) {
            certificateAdapter = new Certificate_Adapter(requireActivity(), certificate_dataArrayList);
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(certificateAdapter);
        }
    }
}
