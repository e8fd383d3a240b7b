/*
 * Shows a student's applied leaves as a scrolling list, one row per leave with its ID, date range,
 * applied-on date and status, and lets each row delete its leave through the server.
 * onCreateViewHolder inflates a row, and the ViewHolder looks up its views once. onBindViewHolder
 * fills those views from the list and wires the delete icon to callDeleteAPI. The adapter keeps
 * the caller's list object itself, so removing an entry after a confirmed delete shrinks that
 * shared list, and getItemCount follows it.
 */
package comm.vsixty.rgrschools.Fragment.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import comm.vsixty.rgrschools.API.APIClient;
import comm.vsixty.rgrschools.API.Interface.ApplyLeaveListInterface;
import comm.vsixty.rgrschools.API.Model.ApplyLeaveListModel;
import comm.vsixty.rgrschools.API.Response.DeleteApplyLeaveResponse;
import comm.vsixty.rgrschools.PreferenceManager.PreferenceManager;
import comm.vsixty.rgrschools.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApplyLeaveListAdapter extends RecyclerView.Adapter<ApplyLeaveListAdapter.ViewHolder> {

    Activity activity;
    /**
     * Held by reference and public. Any change made to it from outside needs a matching notify
     * call, so that RecyclerView's idea of the rows stays in step with getItemCount.
     */
    public ArrayList<ApplyLeaveListModel> applyLeaveListModels;

    public ApplyLeaveListAdapter(Activity activity, ArrayList<ApplyLeaveListModel> applyLeaveListModels) {
        this.activity = activity;
        this.applyLeaveListModels = applyLeaveListModels;
    }

    @NonNull
    @Override
    public ApplyLeaveListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView but leaves attaching it to RecyclerView. Attaching it here would make
        // RecyclerView's own add fail, because the view would already have a parent.
        View view = layoutInflater.inflate(R.layout.apply_leave_list_adapter, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        // Every field is read again from the model at this position on each bind, because a
        // recycled holder still shows the text of the row it last displayed.
        viewHolder.tvLeaveID.setText(applyLeaveListModels.get(position).getLeaveID());
        viewHolder.tvDateFromValue.setText(applyLeaveListModels.get(position).getDateFrom());
        viewHolder.tvDateToValue.setText(applyLeaveListModels.get(position).getDateTill());
        viewHolder.tvAppliedOnValue.setText(applyLeaveListModels.get(position).getAppliedOn());
        viewHolder.tvStatusValue.setText(applyLeaveListModels.get(position).getLeaveStatus());
        // Delete queues the server call; the row is removed only once the server confirms it.
        final ApplyLeaveListModel leave = applyLeaveListModels.get(position);
        viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The leave ID is read from this holder's text view while it still shows the
                // clicked row.
                callDeleteAPI(viewHolder, leave);
            }
        });

    }

    /**
     * Builds the delete request from the stored student value and the leave ID shown in the
     * holder. The request runs asynchronously; a confirmed delete removes the leave's row, wherever
     * it is by then.
     */
    private void callDeleteAPI(final ViewHolder viewHolder, final ApplyLeaveListModel leave) {
        // A new service proxy is made from the shared client for each delete. The request carries
        // the student value from preferences and the leave ID. On Android, Retrofit's enqueue
        // delivers the reply on the main thread, which lets the callback change the adapter and
        // show toasts directly.
        ApplyLeaveListInterface applyLeaveListInterface = APIClient.getClient().create(ApplyLeaveListInterface.class);
        applyLeaveListInterface.callDeleteAPI(PreferenceManager.getStudentValue(activity), viewHolder.tvLeaveID.getText().toString()).enqueue(new Callback<DeleteApplyLeaveResponse>() {
            @Override
            public void onResponse(Call<DeleteApplyLeaveResponse> call, Response<DeleteApplyLeaveResponse> response) {
                // Only a 2xx response removes the row. The response body is not read.
                if (response.isSuccessful()) {
                    // indexOf looks up the captured model by equals to find its current index, so
                    // a row that moved after earlier deletes is still found. A result of -1 means
                    // the leave is no longer in the list.
                    int i = applyLeaveListModels.indexOf(leave);
                    // A repeated tap's reply finds the row already gone.
                    if (i >= 0) {
                        applyLeaveListModels.remove(i);
                        // notifyItemRemoved animates the removal of just this one row instead of
                        // redrawing the whole list.
                        notifyItemRemoved(i);
                        // Rebinds the rows from i onward.
                        notifyItemRangeChanged(i, applyLeaveListModels.size());
                    }
                    // The success toast shows even when the row had already been removed, since
                    // the server still accepted the delete.
                    Toast.makeText(activity, "Deleted Successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "Delete Failed", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DeleteApplyLeaveResponse> call, Throwable t) {
                // Retrofit calls onFailure for network errors and for exceptions raised while
                // building the request or reading the response. The list is left unchanged, so the
                // row stays.
                Toast.makeText(activity, "Delete Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes from the shared list, so it drops by one as soon as the entry is
        // removed, before the notify calls run.
        return applyLeaveListModels.size();
    }

    /**
     * Inner class that looks up each row view once, so binds reuse the cached references instead
     * of calling findViewById again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvLeaveID, tvDateFromValue, tvDateToValue, tvAppliedOnValue, tvStatusValue;
        ImageView ivDelete;

        public ViewHolder(View itemView) {
            super(itemView);

            tvDateFromValue = itemView.findViewById(R.id.tvDateFromValue);
            tvDateToValue = itemView.findViewById(R.id.tvDateToValue);
            tvAppliedOnValue = itemView.findViewById(R.id.tvAppliedOnValue);
            tvStatusValue = itemView.findViewById(R.id.tvStatusValue);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            tvLeaveID = itemView.findViewById(R.id.tvLeaveID);

        }
    }
}
