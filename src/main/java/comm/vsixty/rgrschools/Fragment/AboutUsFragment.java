/*
 * Fetches the about-us entries for the stored student id once the view is built, and writes all of
 * them into one text view, or shows the no-results label when the list is empty. onCreateView
 * inflates the layout, and initUI binds both views before it starts the request. The callback
 * therefore runs only after the views are set. A false status gives a short toast instead.
 */
package comm.vsixty.rgrschools.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import comm.vsixty.rgrschools.API.APIClient;
import comm.vsixty.rgrschools.API.Interface.AboutUsInterface;
import comm.vsixty.rgrschools.API.Model.AboutUsModel;
import comm.vsixty.rgrschools.API.Response.AboutUsResponse;
import comm.vsixty.rgrschools.Common.AppConstant;
import comm.vsixty.rgrschools.PreferenceManager.PreferenceManager;
import comm.vsixty.rgrschools.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The school's about-us texts, each title followed by its description, in one TextView.
 */
public class AboutUsFragment extends Fragment {
    private TextView tvAboutUs, tvNoResults;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        initUI(view);
        return view;
    }

    private void initUI(View view) {
        tvAboutUs = view.findViewById(R.id.tvAboutUs);
        tvNoResults = view.findViewById(R.id.tvNoResults);
        CallAboutUsAPI();
    }

    private void CallAboutUsAPI() {
        AboutUsInterface aboutUsInterface = APIClient.getClient().create(AboutUsInterface.class);
        // The student id comes from preferences and is an empty string when none is stored; the
        // second argument is a fixed type id from AppConstant.
        Call<AboutUsResponse> call = aboutUsInterface.CallAboutUS(PreferenceManager.getStudentValue(getActivity()), AppConstant.ABOUT_US_TYPEID);
        call.enqueue(new Callback<AboutUsResponse>() {
            @Override
            public void onResponse(Call<AboutUsResponse> call, Response<AboutUsResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        ArrayList<AboutUsModel> aboutUsModels = response.body().getData();
                        // With two entries (A, a) and (B, b), the loop builds "A\na\n\nB\nb\n\n",
                        // and trim drops the trailing blank lines, leaving "A\na\n\nB\nb".
                        if (aboutUsModels.size() > 0) {
                            StringBuilder text = new StringBuilder();
                            for (int i = 0; i < aboutUsModels.size(); i++) {
                                text.append(aboutUsModels.get(i).getTitle()).append("\n")
                                        .append(aboutUsModels.get(i).getDescription()).append("\n\n");
                            }
                            tvAboutUs.setText(text.toString().trim());
                            tvNoResults.setVisibility(View.GONE);
                        } else {
                            // On an empty list the about-us text keeps whatever it held before;
                            // only the label changes.
                            tvNoResults.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception while handling the reply, such as from a missing body, is only
                    // printed, and the screen stays as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<AboutUsResponse> call, Throwable t) {

            }
        });
    }
}
