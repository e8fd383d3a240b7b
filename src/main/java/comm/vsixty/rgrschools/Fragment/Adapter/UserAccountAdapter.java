/*
 * Lists user accounts by name and reports the student ID of the account that is tapped. Rows are
 * inflated from the account layout, and the holder keeps the name view. onBindViewHolder sets the
 * name and a click listener that passes the tapped row's student ID to the UserAccountInterface
 * given at construction. What happens after a pick is left to that interface.
 */
package comm.vsixty.rgrschools.Fragment.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import comm.vsixty.rgrschools.API.Model.UserModel;
import comm.vsixty.rgrschools.Fragment.Interface.UserAccountInterface;
import comm.vsixty.rgrschools.R;

import java.util.ArrayList;

public class UserAccountAdapter extends RecyclerView.Adapter<UserAccountAdapter.ViewHolder> {

    Activity activity;
    /**
     * Each entry supplies both the user name shown in its row and the student ID passed on when
     * the row is tapped.
     */
    public ArrayList<UserModel> getSelectArrayList;
    UserAccountInterface userAccountInterface;

    public UserAccountAdapter(Activity activity, ArrayList<UserModel> getSelectArrayList, UserAccountInterface userAccountInterface) {
        this.activity = activity;
        this.getSelectArrayList = getSelectArrayList;
        this.userAccountInterface = userAccountInterface;
    }

    @NonNull
    @Override
    public UserAccountAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.user_account_adapter, parent, false);
        UserAccountAdapter.ViewHolder viewHolder = new UserAccountAdapter.ViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull UserAccountAdapter.ViewHolder holder, int position) {

        holder.tvUsername.setText(getSelectArrayList.get(position).getUserName());
        // A new listener is set on each bind, replacing the one left from the holder's previous
        // row.
        holder.tvUsername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read at tap time, so the ID comes from the row's current
                // position and not the position it was bound at.
                userAccountInterface.getUserID(getSelectArrayList.get(holder.getAdapterPosition()).getStudentID());
            }
        });
    }

    @Override
    public int getItemCount() {
        return getSelectArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvUsername;

        public ViewHolder(View itemView) {
            super(itemView);
            tvUsername = itemView.findViewById(R.id.tvUsername);
        }
    }
}
