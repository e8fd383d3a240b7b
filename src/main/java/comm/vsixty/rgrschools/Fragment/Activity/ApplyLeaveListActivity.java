/*
 * Fetches the current student's leave applications from the server and shows them in a vertical
 * list, or a "no results" message when there are none. onCreate inflates the layout and calls
 * initUI. initUI starts the asynchronous request first and only then looks up the views and
 * attaches the adapter. The callback fills or empties the adapter's list and switches tvNoResults
 * on or off.
 */
package comm.vsixty.rgrschools.Fragment.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import comm.vsixty.rgrschools.API.APIClient;
import comm.vsixty.rgrschools.API.Interface.ApplyLeaveListInterface;
import comm.vsixty.rgrschools.API.Model.ApplyLeaveListModel;
import comm.vsixty.rgrschools.API.Response.ApplyLeaveListResponse;
import comm.vsixty.rgrschools.Fragment.Adapter.ApplyLeaveListAdapter;
import comm.vsixty.rgrschools.PreferenceManager.PreferenceManager;
import comm.vsixty.rgrschools.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApplyLeaveListActivity extends AppCompatActivity {


    /**
     * Handed to the adapter at construction, so the list starts empty. After a non-empty response
     * the adapter holds the server's list instead, and this field no longer backs what is shown.
     */
    private ArrayList<ApplyLeaveListModel> applyLeaveListModels = new ArrayList<>();
    private RecyclerView rvApplyLeaveList;
    private ApplyLeaveListAdapter applyLeaveListAdapter;
    private TextView tvNoResults;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_leave_list);
        initUI();
    }

    private void initUI() {
        // The request is sent before the views and adapter exist. The callback can still use them
        // because it runs later, after initUI has returned.
        callApplyLeaveListAPI();
        rvApplyLeaveList = findViewById(R.id.rvApplyLeaveList);
        tvNoResults = findViewById(R.id.tvNoResults);
        applyLeaveListAdapter = new ApplyLeaveListAdapter(this, applyLeaveListModels);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvApplyLeaveList.setLayoutManager(llm);
        rvApplyLeaveList.setAdapter(applyLeaveListAdapter);


    }

    private void callApplyLeaveListAPI() {
        ApplyLeaveListInterface mApplyLeaveListInterface;
        Call<ApplyLeaveListResponse> mResponseCall;
        mApplyLeaveListInterface = APIClient.getClient().create(ApplyLeaveListInterface.class);
        mResponseCall = mApplyLeaveListInterface.callApplyLeaveListAPI(PreferenceManager.getStudentValue(this));
        mResponseCall.enqueue(new Callback<ApplyLeaveListResponse>() {
            @Override
            public void onResponse(Call<ApplyLeaveListResponse> call, Response<ApplyLeaveListResponse> response) {
                try {
                    // A null body, as for a non-2xx HTTP reply, makes response.body() throw a
                    // NullPointerException. The catch below turns that into a toast and leaves the
                    // list and tvNoResults unchanged.
                    if (response.body().isStatus()) {
                        tvNoResults.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            // Swaps the adapter's list reference for the response list rather than
                            // copying into it.
                            applyLeaveListAdapter.applyLeaveListModels = response.body().getData();
                            applyLeaveListAdapter.notifyDataSetChanged();
                            tvNoResults.setVisibility(View.GONE);
                        } else {
                            // Clears whichever list the adapter holds at this point, which is this
                            // activity's own list on the first load.
                            applyLeaveListAdapter.applyLeaveListModels.clear();
                            applyLeaveListAdapter.notifyDataSetChanged();
                            tvNoResults.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // The server reported a false status, so the current rows stay on screen
                        // behind the message.
                        tvNoResults.setVisibility(View.VISIBLE);
                        Toast.makeText(ApplyLeaveListActivity.this, "No Results Found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ApplyLeaveListActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ApplyLeaveListResponse> call, Throwable t) {
                // Reached on a network or parsing failure, with no HTTP reply to inspect.
                tvNoResults.setVisibility(View.VISIBLE);
                Toast.makeText(ApplyLeaveListActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
