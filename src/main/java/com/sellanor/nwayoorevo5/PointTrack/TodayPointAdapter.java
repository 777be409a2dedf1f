/*
 * Lists today's point records in a RecyclerView, one item_today_point row per EffectivePointData
 * entry. Each bind reads the record's points, timestamp, click value and click source, and passes
 * the adapter's Context to DateConfig to turn the timestamp into a date string.
 */
package com.sellanor.nwayoorevo5.PointTrack;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellanor.nwayoorevo5.Database.Effective.EffectivePointData;
import com.sellanor.nwayoorevo5.Methods.DateConfig;
import com.sellanor.nwayoorevo5.R;

import java.util.List;

public class TodayPointAdapter extends RecyclerView.Adapter<TodayPointAdapter.TodayPointViewHolder>
{
    Context context;
    List <EffectivePointData> effectivePointDataList;

    public TodayPointAdapter(Context context, List<EffectivePointData> effectivePointDataList) {
        this.context = context;
        this.effectivePointDataList = effectivePointDataList;
    }

    @NonNull
    @Override
    public TodayPointViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_today_point,parent,false);
        return new TodayPointViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TodayPointViewHolder holder, int position)
    {
        // Read as a long; both the zero check below and the displayed text use this value.
        long localPoint = effectivePointDataList.get(position).localPoint;
        String date = DateConfig.timestamp2date(context,effectivePointDataList.get(position).timestamp);
        String clickSource = effectivePointDataList.get(position).clickSource;

        holder.clickSource.setText(clickSource);
        // Rows with zero points are flagged red. Other rows clear it, since a recycled holder may
        // carry the red background of an earlier row.
        if (localPoint==0){
            holder.Point.setBackgroundColor(Color.RED);
        } else {
            holder.Point.setBackgroundColor(Color.TRANSPARENT);
        }
        // String.valueOf makes the click value text, so setText shows the number itself.
        holder.clickTV.setText(String.valueOf(effectivePointDataList.get(position).clickData));
        holder.DateTimeTV.setText(date);
        // setText has no long overload, so the points are converted to a String first.
        holder.Point.setText(String.valueOf(localPoint));
    }

    @Override
    public int getItemCount()
    {
        // Counts the list given at construction, which is kept by reference and not copied.
        return effectivePointDataList.size();
    }

    /**
     * Looks up the four text views once per row view; the field named Point is the points cell
     * that gets the red flag.
     */
    public class TodayPointViewHolder extends RecyclerView.ViewHolder{
        TextView clickTV, Point,DateTimeTV,clickSource;
        public TodayPointViewHolder(@NonNull View itemView) {
            super(itemView);
            clickTV = itemView.findViewById(R.id.item_todayclick);
            Point = itemView.findViewById(R.id.item_today_point);
            DateTimeTV = itemView.findViewById(R.id.item_today_timestamp);
            clickSource = itemView.findViewById(R.id.item_clicksource);
        }
    }
}
