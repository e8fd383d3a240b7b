/*
 * Loads the news list for the stored student value once, when the view is created, and shows it in
 * a vertical RecyclerView through NewsAdapter. initUI enqueues the request before it looks up the
 * list and the no-data label. enqueue returns without waiting, and the callback later uses
 * newsAdapter and tvNoData. A true status with items replaces the adapter's list, a true status
 * with none clears it and shows tvNoData, and a false status shows a toast.
 */
package comm.vsixty.rgrschools.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import comm.vsixty.rgrschools.API.APIClient;
import comm.vsixty.rgrschools.API.Interface.NewsInterface;
import comm.vsixty.rgrschools.API.Model.NewsModel;
import comm.vsixty.rgrschools.API.Response.NewsResponse;
import comm.vsixty.rgrschools.Fragment.Adapter.NewsAdapter;
import comm.vsixty.rgrschools.PreferenceManager.PreferenceManager;
import comm.vsixty.rgrschools.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsFragment extends Fragment{
    private RecyclerView rvNews;
    private View view;
    private NewsAdapter newsAdapter;
    /**
     * Empty list handed to NewsAdapter at creation. The callback assigns response lists to the
     * adapter's field, not to this one.
     */
    private ArrayList<NewsModel> newsModels = new ArrayList<>();
    private TextView tvNoData;
    ProgressBar progressNews;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        initUI(view);
        return view;
    }

    private void initUI(View view) {
        progressNews = view.findViewById(R.id.progressbarNews);
        // progressNews has to be found before this call, because CallNewsListAPI makes it visible
        // straight away.
        CallNewsListAPI();
        rvNews = view.findViewById(R.id.rvNews);
        tvNoData = view.findViewById(R.id.tvNoData);

        newsAdapter = new NewsAdapter(getActivity(), newsModels);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvNews.setLayoutManager(mLayoutManager);
        rvNews.setAdapter(newsAdapter);
    }

    private void CallNewsListAPI() {
        progressNews.setVisibility(View.VISIBLE);
        NewsInterface newsInterface = APIClient.getClient().create(NewsInterface.class);
        Call<NewsResponse> call = newsInterface.callNewsAPI(PreferenceManager.getStudentValue(getActivity()));
        call.enqueue(new Callback<NewsResponse>() {
            @Override
            public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
                try {
                    // Every branch below hides progressNews, so the spinner stops whatever the
                    // outcome.
                    if (response.body().isNewsStatus()) {
                        progressNews.setVisibility(View.GONE);
                        if (response.body().getData().size() > 0) {
                            newsAdapter.newsModels = response.body().getData();
                            newsAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.GONE);
                        } else {
                            newsAdapter.newsModels.clear();
                            newsAdapter.notifyDataSetChanged();
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        progressNews.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // An exception, such as one from a null body, hides the spinner and is logged.
                    // Unlike a false status, it shows no toast.
                    progressNews.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<NewsResponse> call, Throwable t) {
                // A network failure only hides the spinner, with no message, and the list stays
                // empty or as it was.
                progressNews.setVisibility(View.GONE);
            }
        });
    }
}
