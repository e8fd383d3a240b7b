/*
 * Builds the home screen from two lists, today's homework and school news, each filled by its own
 * asynchronous request started from initUI. Both requests send the student value from
 * PreferenceManager, and the homework request also sends Utilies.getCurrentDate(). The adapters
 * start with empty lists; the callbacks later swap or clear the adapter's list field and then call
 * notifyDataSetChanged. One progress bar, shown in initUI, is hidden by whichever callback runs
 * first. Tapping the apply text replaces the current screen with ApplyLeaveFragment.
 */
package comm.vsixty.rgrschools.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import comm.vsixty.rgrschools.API.APIClient;
import comm.vsixty.rgrschools.API.Interface.HomeworkInterface;
import comm.vsixty.rgrschools.API.Interface.NewsInterface;
import comm.vsixty.rgrschools.API.Model.HomeworkModel;
import comm.vsixty.rgrschools.API.Model.NewsModel;
import comm.vsixty.rgrschools.API.Response.HomeworkResponse;
import comm.vsixty.rgrschools.API.Response.NewsResponse;
import comm.vsixty.rgrschools.Common.Utilies;
import comm.vsixty.rgrschools.Fragment.Adapter.HomeWorkAdapter;
import comm.vsixty.rgrschools.Fragment.Adapter.NewsAdapter;
import comm.vsixty.rgrschools.PreferenceManager.PreferenceManager;
import comm.vsixty.rgrschools.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardFragment extends Fragment implements View.OnClickListener {

    private RecyclerView rvDashboardHomeWork, rvDashboardInfo;
    private TextView tvNoResults, tvNoData;
    private TextView tvapply, tvExam;
    private RelativeLayout rlDashHomework;
    /**
     * Initial empty lists handed to the adapters. These fields are never reassigned; fetched data
     * goes straight into the adapters' own list fields.
     */
    private ArrayList<HomeworkModel> homeworkModels = new ArrayList<>();
    private ArrayList<NewsModel> newsModels = new ArrayList<>();
    private HomeWorkAdapter homeWorkAdapter;
    private NewsAdapter newsAdapter;
    private ProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        initUI(view);
        return view;
    }

    private void initUI(View view) {
        // Both requests are queued before the views are bound. Retrofit delivers their callbacks
        // on the main thread, so they cannot touch the adapters or the progress bar until this
        // setup has finished.
        CallHomeworkCurrentDateAPI();
        CallNewsListAPI();
        rvDashboardHomeWork = view.findViewById(R.id.rvDashboardHomeWork);
        rvDashboardInfo = view.findViewById(R.id.rvDashboardInfo);
        tvNoResults = view.findViewById(R.id.tvNoResults);
        tvNoData = view.findViewById(R.id.tvNoData);
        tvapply = view.findViewById(R.id.tvapply);
        rlDashHomework = view.findViewById(R.id.rlDashHomework);
        progressBar = view.findViewById(R.id.progressBar);
        // The adapters must exist before either callback runs, since both callbacks write straight
        // into the adapter's list field.
        homeWorkAdapter = new HomeWorkAdapter(getActivity(), homeworkModels);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvDashboardHomeWork.setLayoutManager(linearLayoutManager);
        rvDashboardHomeWork.setAdapter(homeWorkAdapter);

        newsAdapter = new NewsAdapter(getActivity(), newsModels);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rvDashboardInfo.setLayoutManager(linearLayoutManager1);
        rvDashboardInfo.setAdapter(newsAdapter);
        tvapply.setOnClickListener(this);
        // Shown after the requests are queued, and hidden at the start of either callback.
        progressBar.setVisibility(View.VISIBLE);

    }

    private void CallHomeworkCurrentDateAPI() {
        HomeworkInterface homeworkInterface = APIClient.getClient().create(HomeworkInterface.class);
        Call<HomeworkResponse> homeworkResponseCall = homeworkInterface.callHomeworkAPI(PreferenceManager.getStudentValue(getActivity()), Utilies.getCurrentDate());
        homeworkResponseCall.enqueue(new Callback<HomeworkResponse>() {
            @Override
            public void onResponse(@NonNull Call<HomeworkResponse> call, @NonNull Response<HomeworkResponse> response) {
                // Hidden first so that every path out of this callback leaves the bar hidden,
                // including a null body on a non-2xx reply. The repeated calls below have no
                // further effect.
                progressBar.setVisibility(View.GONE);
                try {
                    // There are three outcomes. Status true with items shows the list container
                    // and hides the no-results text. Status true with no items clears the list and
                    // shows that text. Status false shows a toast.
                    if (response.body().isHomeworkStatus()) {
                        if (response.body().getData().size() > 0) {
                            progressBar.setVisibility(View.GONE);
                            // The adapter's list field is replaced by the response list rather
                            // than copied into, so the adapter keeps that list until the next
                            // response.
                            homeWorkAdapter.homeworkModels = response.body().getData();
                            homeWorkAdapter.notifyDataSetChanged();
                            rlDashHomework.setVisibility(View.VISIBLE);
                            tvNoResults.setVisibility(View.GONE);
                        } else {
                            progressBar.setVisibility(View.GONE);
                            // Clears whatever list the adapter currently holds; after an earlier
                            // success, that is the earlier response list.
                            homeWorkAdapter.homeworkModels.clear();
                            homeWorkAdapter.notifyDataSetChanged();
                            rlDashHomework.setVisibility(View.GONE);
                            tvNoResults.setVisibility(View.VISIBLE);
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // A null body or a null data list ends up here and is only logged.
                    progressBar.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<HomeworkResponse> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void CallNewsListAPI() {
        NewsInterface newsInterface = APIClient.getClient().create(NewsInterface.class);
        Call<NewsResponse> newsResponseCall = newsInterface.callNewsAPI(PreferenceManager.getStudentValue(getActivity()));
        newsResponseCall.enqueue(new Callback<NewsResponse>() {
            @Override
            public void onResponse(@NonNull Call<NewsResponse> call, @NonNull Response<NewsResponse> response) {
                // Follows the homework callback, except that only tvNoData toggles and there is no
                // container to hide. A false status shows "No Results found".
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.body().isNewsStatus()) {
                        if (response.body().getData().size() > 0) {
                            progressBar.setVisibility(View.GONE);
                            newsAdapter.newsModels = response.body().getData();
                            newsAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.GONE);
                        } else {
                            progressBar.setVisibility(View.GONE);
                            newsAdapter.newsModels.clear();
                            newsAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "No Results found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // The bar was already hidden at the top of this callback, so a logged
                    // exception still leaves it hidden.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<NewsResponse> call, @NonNull Throwable t) {
                // A transport failure only hides the bar; the news list stays as it was and no
                // message is shown.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvapply:
                // A new ApplyLeaveFragment is created on each tap.
                changeFragment(new ApplyLeaveFragment());
                break;
        }

    }

    /**
     * Replaces whatever sits in frame_container of the manager holding this fragment, tagged
     * "fragment" and shown with a fade. The transaction is not added to the back stack, so Back
     * cannot undo it.
     */
    private void changeFragment(Fragment targetFragment) {
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_container, targetFragment, "fragment")
                .setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit();
    }

}
