/*
 * Lists the periods of one day, each row showing the period, its subject and a serial number.
 * onBindViewHolder reads the model at that position, shows "-" when the subject has no characters,
 * and numbers the rows from one. TimeTableAdapter builds one of these for each bound day that has
 * entries and passes in that day's list.
 */
package comm.vsixty.rgrschools.Fragment.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import comm.vsixty.rgrschools.API.Model.TimeTableDayModel;
import comm.vsixty.rgrschools.R;

import java.util.ArrayList;

public class TimeTableSubAdapter extends RecyclerView.Adapter<TimeTableSubAdapter.ViewHolder> {

    Activity activity;
    ArrayList<TimeTableDayModel> timeTableDayModels;

    public TimeTableSubAdapter(ArrayList<TimeTableDayModel> timeTableDayModels) {
        this.activity = activity;
        this.timeTableDayModels = timeTableDayModels;
    }

    @NonNull
    @Override
    public TimeTableSubAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(R.layout.time_table_sub_adapter_new, parent, false);
        ViewHolder myViewHolder = new ViewHolder(itemView);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull TimeTableSubAdapter.ViewHolder holder, int position) {

        holder.tvPeriod.setText(timeTableDayModels.get(position).getPeriod());

        // A subject of zero length shows a dash so the cell is never blank. Any other text,
        // including spaces, is shown as it is.
        if (timeTableDayModels.get(position).getSubject().equalsIgnoreCase("")) {
            holder.tvSubject.setText("-");
        } else {
            holder.tvSubject.setText(timeTableDayModels.get(position).getSubject());
        }

        // The serial shown counts from 1 (position + 1), so the first period shows 1 and the
        // third shows 3.
        holder.tvSerialNo.setText(String.valueOf(position + 1));

    }

    @Override
    public int getItemCount() {
        // The row count is the size of the day's list, so serial numbers run from 1 up to that
        // size.
        return timeTableDayModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvPeriod, tvSubject, tvSerialNo;

        public ViewHolder(View itemView) {
            super(itemView);

            tvSerialNo = itemView.findViewById(R.id.tvSerialNo);
            tvPeriod = itemView.findViewById(R.id.tvPeriod);
            tvSubject = itemView.findViewById(R.id.tvSubject);
        }
    }
}
