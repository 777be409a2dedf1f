/*
 * Shows certificate items in a RecyclerView, each row with a Picasso-loaded image and its
 * engcontent text. Tapping a row records its position in Consts.currentCertificate, then opens a
 * reward ad dialog with this adapter as the adsfinish callback. When getAdsFinish is called,
 * Certificate_Activity is started from the held Activity. The list is held by reference, so later
 * changes to it show only after a notify call.
 */
package com.sellanor.nwayoorevo5.Certificate;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellanor.nwayoorevo5.Activity.Certificate_Activity;
import com.sellanor.nwayoorevo5.Ads.NewRewardAds;
import com.sellanor.nwayoorevo5.CallBack.DataCallBack;
import com.sellanor.nwayoorevo5.Consts.Consts;
import com.sellanor.nwayoorevo5.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Certificate_Adapter extends RecyclerView.Adapter<Certificate_Adapter.DataViewHolder> implements DataCallBack.adsfinish {
    ArrayList<Certificate_Data> itemList;
    Activity activity;

    public Certificate_Adapter(Activity activity, ArrayList<Certificate_Data> dataCertificateArrayList) {
        this.activity = activity;
        itemList = dataCertificateArrayList;
    }

    @NonNull
    @Override
    public DataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_certificate, parent, false);
        return new DataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final DataViewHolder holder, final int position) {
        final String content = itemList.get(position).getEngcontent();
        final String image = itemList.get(position).getImage();

        // If building the Picasso request throws, the logo is set directly. The placeholder also
        // fills the time until the image arrives.
        try {
            Picasso.get().load(image).placeholder(R.mipmap.logo_round).into(holder.imageIv);
        } catch (Exception e) {
            holder.imageIv.setImageResource(R.mipmap.logo_round);
        }

        holder.post.setText(content);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read at click time because the bound position can be stale
                // after items move. It can be -1 if the row was just removed. The value is stored
                // before the dialog opens, ahead of any ad result.
                Consts.currentCertificate = holder.getAdapterPosition();
                NewRewardAds.AdsDialog(activity,activity.getString(R.string.watchadsforcertificate),"Certificate",Certificate_Adapter.this);
            }
        });

    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public void getAdsFinish(boolean isFinish) {
        Intent intent= new Intent(activity, Certificate_Activity.class);
        activity.startActivity(intent);
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {
        ImageView imageIv;
        TextView post;

        public DataViewHolder(@NonNull View itemView) {
            super(itemView);
            imageIv = itemView.findViewById(R.id.certificate_image);
            post = itemView.findViewById(R.id.certificate_text);
        }
    }
}
