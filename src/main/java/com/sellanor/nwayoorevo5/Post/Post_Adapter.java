/*
 * Shows posts as cards with image, English title, English content and publish date. Tapping a card
 * records its position in Consts.currentPost and opens a reward-ad dialog through NewRewardAds.
 * The adapter itself is the completion callback, and only a finished ad opens Data_Activity.
 */
package com.sellanor.nwayoorevo5.Post;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellanor.nwayoorevo5.Activity.Data_Activity;
import com.sellanor.nwayoorevo5.Ads.NewRewardAds;
import com.sellanor.nwayoorevo5.CallBack.DataCallBack;
import com.sellanor.nwayoorevo5.Consts.Consts;
import com.sellanor.nwayoorevo5.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Post_Adapter extends RecyclerView.Adapter<Post_Adapter.DataViewHolder> implements DataCallBack.adsfinish{

    Activity activity;
    ArrayList<Post_Data> itemList ;

    public Post_Adapter(Activity activity, ArrayList<Post_Data> dataPostArrayList)
    {
        this.activity = activity;
        itemList = dataPostArrayList;
    }

    @NonNull
    @Override
    public DataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_data,parent,false);
        return new DataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataViewHolder holder, int position)
    {
        String pubDate = itemList.get(position).getPubDate();
        String mmTitle = itemList.get(position).getMmtitle();
        String engTitle = itemList.get(position).getEngtitle();
        String mmContent = itemList.get(position).getMmcontent();
        String engContent = itemList.get(position).getEngcontent();
        String Image = itemList.get(position).getImage();

        try {
            // Picasso loads the image asynchronously, showing the round logo until it arrives.
            Picasso.get()
                    .load(Image)
                    .placeholder(R.mipmap.logo_round)
                    .into(holder.imageIv);
        }catch (Exception e)
        {
            // If setting up the load throws, the logo resource is set directly instead.
            holder.imageIv.setImageResource(R.mipmap.logo_round);
        }

        holder.title.setText(engTitle);
        holder.post.setText(engContent);
        holder.authorname.setText(pubDate);

        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // getAdapterPosition is read at click time, not taken from the bound position, so
                // a row that moved since binding records its current index; it can be NO_POSITION
                // while the row is being removed.
                Consts.currentPost = holder.getAdapterPosition();
                // Post_Adapter.this::getAdsFinish is passed as the callback that decides whether
                // the post opens.
                NewRewardAds.AdsDialog(activity,
                        activity.getString(R.string.watchadsforpost), "Post", Post_Adapter.this::getAdsFinish);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return itemList.size();
    }

    @Override
    public void getAdsFinish(boolean adsfinish) {
        // When adsfinish is false nothing happens and the user stays on the list.
        if (adsfinish)//Go to Data Activity
        {
            // The intent carries no extras; the position stored in Consts.currentPost at tap time
            // is the only per-post value set here.
            Intent intent = new Intent(activity, Data_Activity.class);
            activity.startActivity(intent);
        }
    }


    public class DataViewHolder extends RecyclerView.ViewHolder{
        ImageView imageIv;
        TextView title, post, authorname;
        public DataViewHolder(@NonNull View itemView)
        {
            super(itemView);
            imageIv=itemView.findViewById(R.id.news_img);
            title=itemView.findViewById(R.id.news_title);
            post=itemView.findViewById(R.id.news_post);
            authorname=itemView.findViewById(R.id.news_timestamp);
        }
    }
}
