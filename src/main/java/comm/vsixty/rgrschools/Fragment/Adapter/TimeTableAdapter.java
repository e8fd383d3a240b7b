/*
 * Shows a timetable as an outer list whose rows each hold a nested vertical list of periods.
 * onBindViewHolder gives a row's subject data to a new TimeTableSubAdapter when it has entries.
 * Otherwise it hides the nested list's container and shows a no-results message. Each holder sets
 * up its own LinearLayoutManager once, since a RecyclerView lays out no items without one.
 */
package comm.vsixty.rgrschools.Fragment.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import comm.vsixty.rgrschools.API.Model.TimeTableDayModel;
import comm.vsixty.rgrschools.API.Model.TimeTableModel;
import comm.vsixty.rgrschools.R;

import java.util.ArrayList;

public class TimeTableAdapter extends RecyclerView.Adapter<TimeTableAdapter.ViewHolder> {

    Activity activity;
    public ArrayList<TimeTableModel> timeTableModels;

    public TimeTableAdapter(Activity activity, ArrayList<TimeTableModel> timeTableModels) {
        this.activity = activity;
        this.timeTableModels = timeTableModels;
    }

    @NonNull
    @Override
    public TimeTableAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.timetable_adapter, parent, false);
        TimeTableAdapter.ViewHolder viewHolder = new TimeTableAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull TimeTableAdapter.ViewHolder holder, int position) {

        // The size of the row's subject data decides between showing the nested list and showing
        // the empty message.
        if (timeTableModels.get(position).getSubjectData().size() > 0) {
            // A new sub-adapter is built on every bind, so a recycled row shows this row's periods
            // and not those of the row it last held.
            holder.timeTableSubAdapter = new TimeTableSubAdapter(timeTableModels.get(position).getSubjectData());
            holder.rvTimetableMain.setAdapter(holder.timeTableSubAdapter);
            // Both visibilities are set in each branch, because a recycled holder may carry either
            // state from its previous row.
            holder.tvNoResults.setVisibility(View.GONE);
            holder.rlLayout.setVisibility(View.VISIBLE);
        } else {
            holder.rlLayout.setVisibility(View.GONE);
            holder.tvNoResults.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return timeTableModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView rvTimetableMain;
        TimeTableSubAdapter timeTableSubAdapter;
        ArrayList<TimeTableDayModel> timeTableDayModels = new ArrayList<>();

        TextView tvPeriod, tvSubject, tvNoResults;
        RelativeLayout rlLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            rvTimetableMain = itemView.findViewById(R.id.rvTimetableMain);
            tvNoResults = itemView.findViewById(R.id.tvNoResults);
            rlLayout = itemView.findViewById(R.id.rlLayout);

            // The layout manager takes the adapter's activity as its context. It is created once
            // per holder, not on every bind.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvTimetableMain.setLayoutManager(layoutManager);

        }
    }
}
