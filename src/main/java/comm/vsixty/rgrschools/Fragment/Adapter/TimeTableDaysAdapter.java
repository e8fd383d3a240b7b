/*
 * Shows weekday tabs, turns three-letter day codes into full names and highlights the tapped day.
 * A tap sends the day's code to the supplied TimetableWeeklydayInterface, stores the position in
 * selectedPosition and rebinds every row. During each bind, a row's position is compared with
 * selectedPosition to pick its background color.
 */
package comm.vsixty.rgrschools.Fragment.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import comm.vsixty.rgrschools.API.Model.TimeTableWeeklyModel;
import comm.vsixty.rgrschools.Fragment.Interface.TimetableWeeklydayInterface;
import comm.vsixty.rgrschools.R;

import java.util.ArrayList;

public class TimeTableDaysAdapter extends RecyclerView.Adapter<TimeTableDaysAdapter.ViewHolder> {

    public ArrayList<TimeTableWeeklyModel> timeTableWeeklyModels;
    Activity activity;
    TimetableWeeklydayInterface timetableWeeklydayInterface;

    /**
     * The value -1 matches no position, so every day gets the unselected color until the first
     * tap.
     */
    int selectedPosition = -1;

    public TimeTableDaysAdapter(ArrayList<TimeTableWeeklyModel> timeTableWeeklyModels, Activity activity, TimetableWeeklydayInterface timetableWeeklydayInterface) {
        this.timeTableWeeklyModels = timeTableWeeklyModels;
        this.activity = activity;
        this.timetableWeeklydayInterface = timetableWeeklydayInterface;
    }

    @NonNull
    @Override
    public TimeTableDaysAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.timetable_weekly_adapter, parent, false);
        TimeTableDaysAdapter.ViewHolder viewHolder = new TimeTableDaysAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull TimeTableDaysAdapter.ViewHolder holder, final int position) {

        // Matching ignores case, so "mon" and "Mon" both show Monday. A code other than MON
        // through SAT sets no text in this method.
        if (timeTableWeeklyModels.get(position).getName().equalsIgnoreCase("MON")) {
            holder.tvName.setText("Monday");
        }
        if (timeTableWeeklyModels.get(position).getName().equalsIgnoreCase("TUE")) {
            holder.tvName.setText("Tuesday");
        }
        if (timeTableWeeklyModels.get(position).getName().equalsIgnoreCase("WED")) {
            holder.tvName.setText("Wednesday");
        }
        if (timeTableWeeklyModels.get(position).getName().equalsIgnoreCase("THU")) {
            holder.tvName.setText("Thursday");
        }
        if (timeTableWeeklyModels.get(position).getName().equalsIgnoreCase("FRI")) {
            holder.tvName.setText("Friday");
        }
        if (timeTableWeeklyModels.get(position).getName().equalsIgnoreCase("SAT")) {
            holder.tvName.setText("Saturday");
        }

        holder.rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // The colors are hex ARGB values: the selected row gets a black at about one-tenth
        // opacity, and the other rows get an opaque color.
        if (selectedPosition == position) {
            holder.tvName.setBackgroundColor(Color.parseColor("#1A000000"));
        } else {
            holder.tvName.setBackgroundColor(Color.parseColor("#F6821F"));
        }

        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read at tap time, so the code sent to the interface comes
                // from the row's current position.
                String s = timeTableWeeklyModels.get(holder.getAdapterPosition()).getName();
                timetableWeeklydayInterface.getDay(s);
                selectedPosition = position;
                // notifyDataSetChanged rebinds every row, which clears the old highlight and draws
                // the new one in a single pass.
                notifyDataSetChanged();

            }
        });
    }

    @Override
    public int getItemCount() {
        return timeTableWeeklyModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        RelativeLayout rlLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tvName);
            rlLayout = itemView.findViewById(R.id.rlLayout);

        }
    }
}
