/*
 * Shows homework entries, one row per entry, with subject, date, class-section and the entry's
 * remarks as its description. Rows are inflated from the homework layout, and the holder keeps the
 * four text views. onBindViewHolder writes the model at each position into those views. The list
 * passed in is used in place, so its size is the row count.
 */
package comm.vsixty.rgrschools.Fragment.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import comm.vsixty.rgrschools.API.Model.HomeworkModel;
import comm.vsixty.rgrschools.R;

import java.util.ArrayList;

public class HomeWorkAdapter extends RecyclerView.Adapter<HomeWorkAdapter.ViewHolder> {

    Activity activity;
    public ArrayList<HomeworkModel> homeworkModels;


    public HomeWorkAdapter(Activity activity, ArrayList<HomeworkModel> homeworkModels) {
        this.activity = activity;
        this.homeworkModels = homeworkModels;
    }

    @NonNull
    @Override
    public HomeWorkAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.homework_adapter, parent, false);
        HomeWorkAdapter.ViewHolder viewHolder = new HomeWorkAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull HomeWorkAdapter.ViewHolder holder, int position) {

        holder.tvSubject.setText(homeworkModels.get(position).getSubject());
        holder.tvDate.setText(homeworkModels.get(position).getDate());
        holder.tvClassSection.setText(homeworkModels.get(position).getClassSection());
        // The description view is filled from getReMarks. No other model field feeds it.
        holder.tvDescription.setText(homeworkModels.get(position).getReMarks());

    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows. The adapter has no empty-state view of its own.
        return homeworkModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvSubject, tvDate, tvClassSection, tvDescription;

        /**
         * The views are looked up once per holder and reused on every later bind of that holder.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            tvSubject = itemView.findViewById(R.id.tvSubject);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvClassSection = itemView.findViewById(R.id.tvClassSection);
            tvDescription = itemView.findViewById(R.id.tvDescription);



        }
    }
}
