/*
 * Shows a student's homework for one date in a vertical RecyclerView. When the view is built,
 * initUI attaches the list to HomeWorkAdapter and at once fetches today's homework. Tapping the
 * date text hands tvSelectDate to Utilies.openDatePicker, and tapping ivSend fetches homework for
 * whatever text tvSelectDate then holds. Both fetches send the stored student value and a date
 * string through HomeworkInterface and feed the same adapter, so whichever response arrives last
 * decides what is shown.
 */
package comm.vsixty.rgrschools.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import comm.vsixty.rgrschools.API.APIClient;
import comm.vsixty.rgrschools.API.Interface.HomeworkInterface;
import comm.vsixty.rgrschools.API.Model.HomeworkModel;
import comm.vsixty.rgrschools.API.Response.HomeworkResponse;
import comm.vsixty.rgrschools.Common.Utilies;
import comm.vsixty.rgrschools.Fragment.Adapter.HomeWorkAdapter;
import comm.vsixty.rgrschools.PreferenceManager.PreferenceManager;
import comm.vsixty.rgrschools.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeworkFragment extends Fragment implements View.OnClickListener {
    private View view;
    private HomeWorkAdapter homeWorkAdapter;
    /**
     * Empty list given to the adapter at creation. The callbacks assign response lists to the
     * adapter's own field and never to this one, so this field keeps holding the initial list.
     */
    private ArrayList<HomeworkModel> homeworkModels = new ArrayList<>();
    private ImageView ivSend;
    private RecyclerView rvHomeWork;
    private TextView tvSelectDate, tvNoResults;
    private ProgressBar progressBar;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_homework, container, false);
        initUI(view);
        return view;
    }

    private void initUI(View view) {
        tvSelectDate = view.findViewById(R.id.tvSelectDate);
        rvHomeWork =  view.findViewById(R.id.rvHomeWork);
        tvSelectDate.setText(Utilies.getCurrentDate());
        ivSend = view.findViewById(R.id.ivSend);
        tvNoResults = view.findViewById(R.id.tvNoResults);
        progressBar = view.findViewById(R.id.progressBar);
        // The spinner is shown only here, before the first fetch; that fetch's response or failure
        // hides it.
        progressBar.setVisibility(View.VISIBLE);

        homeWorkAdapter = new HomeWorkAdapter(getActivity(), homeworkModels);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvHomeWork.setLayoutManager(mLayoutManager);
        rvHomeWork.setAdapter(homeWorkAdapter);

        // The first fetch is enqueued only after the adapter is attached, so its response always
        // finds homeWorkAdapter set. enqueue returns without waiting for the reply, and the click
        // listeners are attached right after it.
        CallHomeworkCurrentDateAPI();
        tvSelectDate.setOnClickListener(this);
        ivSend.setOnClickListener(this);
    }

    /**
     * Fetches homework for today's date. It calls Utilies.getCurrentDate() directly rather than
     * reading the text in tvSelectDate.
     */
    private void CallHomeworkCurrentDateAPI() {
        HomeworkInterface homeworkInterface = APIClient.getClient().create(HomeworkInterface.class);
        Call<HomeworkResponse> call = homeworkInterface.callHomeworkAPI(PreferenceManager.getStudentValue(getActivity()), Utilies.getCurrentDate());
        call.enqueue(new Callback<HomeworkResponse>() {
            @Override
            public void onResponse(Call<HomeworkResponse> call, Response<HomeworkResponse> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    // A null body or null data list throws inside the try. The exception is
                    // logged with a toast, and the list stays as it was.
                    if (response.body().isHomeworkStatus()) {
                        // With a true status, a non-empty list (say three entries) replaces the
                        // adapter's list and hides tvNoResults. An empty list clears the adapter's
                        // current list and shows tvNoResults instead.
                        if (response.body().getData().size() > 0) {
                            progressBar.setVisibility(View.GONE);
                            homeWorkAdapter.homeworkModels = response.body().getData();
                            homeWorkAdapter.notifyDataSetChanged();
                            tvNoResults.setVisibility(View.GONE);
                        } else {
                            homeWorkAdapter.homeworkModels.clear();
                            homeWorkAdapter.notifyDataSetChanged();
                            tvNoResults.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A false status leaves the previous list and the no-results label as they
                        // were.
                        Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<HomeworkResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the two views registered in initUI reach this switch; any other id passes through
        // with no effect.
        switch (view.getId()) {
            case R.id.tvSelectDate:
                Utilies.openDatePicker(getContext(), tvSelectDate);
                break;
            case R.id.ivSend:
                // The check only tests that the label is not empty. The text itself, in whatever
                // format it holds, is sent unchanged as the date.
                if (tvSelectDate.getText().length() > 0) {
                    CallHomeworkListAPI();
                } else {
                    Toast.makeText(getActivity(), "Please Select Date", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Fetches homework for the date shown in tvSelectDate. It handles status and list size the
     * same way as the current-date fetch, and both feed the same adapter, so the most recent
     * answer is what the list shows.
     */
    private void CallHomeworkListAPI() {
        HomeworkInterface homeworkInterface = APIClient.getClient().create(HomeworkInterface.class);
        Call<HomeworkResponse> call = homeworkInterface.callHomeworkAPI(PreferenceManager.getStudentValue(getActivity()), tvSelectDate.getText().toString());
        call.enqueue(new Callback<HomeworkResponse>() {
            @Override
            public void onResponse(Call<HomeworkResponse> call, Response<HomeworkResponse> response) {
                try {
                    // The spinner is hidden first on every response, whatever the outcome.
                    progressBar.setVisibility(View.GONE);
                    if (response.body().isHomeworkStatus()) {
                        if (response.body().getData().size() > 0) {
                            homeWorkAdapter.homeworkModels = response.body().getData();

                            homeWorkAdapter.notifyDataSetChanged();
                            tvNoResults.setVisibility(View.GONE);
                        } else {
                            progressBar.setVisibility(View.GONE);
                            homeWorkAdapter.homeworkModels.clear();
                            homeWorkAdapter.notifyDataSetChanged();
                            tvNoResults.setVisibility(View.VISIBLE);
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<HomeworkResponse> call, Throwable t) {
                // A network failure leaves the list as it was and only shows a toast.
                Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
