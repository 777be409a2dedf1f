/*
 * Shows seven-day point rows in a RecyclerView, one item_point row per SevenDayPointData entry,
 * with its date, click and point texts set as stored. The list is held by reference, not copied,
 * so a caller that changes it must notify the adapter.
 */
package com.sellanor.nwayoorevo5.PointTrack;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellanor.nwayoorevo5.R;

import java.util.ArrayList;

public class SevenDayPointAdapter extends RecyclerView.Adapter<SevenDayPointAdapter.TodayPointViewHolder>
{
    Context context;
    ArrayList <SevenDayPointData> pointDataList;

    public SevenDayPointAdapter(Context context, ArrayList<SevenDayPointData> pointDataList)
    {
        this.context = context;
        this.pointDataList = pointDataList;
    }

    @NonNull
    @Override
    public TodayPointViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_point,parent,false);
        return new TodayPointViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TodayPointViewHolder holder, int position)
    {
        String sevenDayPoint = pointDataList.get(position).getSevenDayPoint();
        String sevenDayDate = pointDataList.get(position).getSevenDayDate();
        String sevenDayClick = pointDataList.get(position).getSevenDayClick();

        // All three fields are set on each bind, so a recycled holder keeps nothing from its
        // earlier row.
        holder.DateTime.setText(sevenDayDate);
        holder.ClickTV.setText(sevenDayClick);
        holder.PointTV.setText(sevenDayPoint);
    }

    @Override
    public int getItemCount()
    {
        return pointDataList.size();
    }

    /**
     * Looks up the three text views once per row view, so binding does no view lookups.
     */
    public class TodayPointViewHolder extends RecyclerView.ViewHolder{
        TextView ClickTV, PointTV,DateTime;
        public TodayPointViewHolder(@NonNull View itemView) {
            super(itemView);
            ClickTV = itemView.findViewById(R.id.item_totalclick);
            PointTV = itemView.findViewById(R.id.item_totalpoint);
            DateTime = itemView.findViewById(R.id.item_timestamp);
        }
    }
}
