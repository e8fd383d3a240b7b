/*
 * Lists exam marks as rows of subject and mark. Each row is inflated from the mark layout and
 * filled by position from the list given to the constructor. The holder finds the two text views
 * once. onBindViewHolder copies the model's subject and mark into them on every bind, so a
 * recycled row always shows its new item.
 */
package comm.vsixty.rgrschools.Fragment.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import comm.vsixty.rgrschools.API.Model.MarkModel;
import comm.vsixty.rgrschools.R;

import java.util.ArrayList;

public class ExamMarkAdapter extends RecyclerView.Adapter<ExamMarkAdapter.ViewHolder> {

    Activity activity;
    /**
     * Held by reference. getItemCount reads its size, so entries added later appear only after the
     * caller notifies the adapter.
     */
    public ArrayList<MarkModel> markModelList;

    public ExamMarkAdapter(Activity activity, ArrayList<MarkModel> markModelList) {
        this.activity = activity;
        this.markModelList = markModelList;
    }

    @NonNull
    @Override
    public ExamMarkAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.exam_mark_adapter, parent, false);
        ExamMarkAdapter.ViewHolder viewHolder = new ExamMarkAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ExamMarkAdapter.ViewHolder holder, int position) {
        holder.tvSubject.setText(markModelList.get(position).getSubject());
        // Both values are shown exactly as the model returns them, with no formatting or fallback
        // for missing text.
        holder.tvMark.setText(markModelList.get(position).getMark());
    }

    @Override
    public int getItemCount() {
        return markModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSubject, tvMark;

        public ViewHolder(View itemView) {
            super(itemView);

            tvSubject = itemView.findViewById(R.id.tvSubject);
            tvMark = itemView.findViewById(R.id.tvMark);

        }
    }
}
