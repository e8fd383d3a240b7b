/*
 * Builds the dashboard: a header holding the student's name, class, section and admission number,
 * an image from a second request, and eight tiles that each open their own activity. initUI binds
 * the progress bar first, because both request methods show it at once, and then enqueues the
 * profile and image requests. The remaining views are bound afterwards, which relies on Retrofit
 * delivering callbacks later on the main thread. The two requests share one progress bar, and
 * whichever response or failure arrives first hides it.
 */
package comm.vsixty.rgrschools.BottomNavigation.Fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import comm.vsixty.rgrschools.API.APIClient;
import comm.vsixty.rgrschools.API.Interface.DashboardImageInterface;
import comm.vsixty.rgrschools.API.Interface.ProfileInterface;
import comm.vsixty.rgrschools.API.Model.DashboardImageModel;
import comm.vsixty.rgrschools.API.Model.ProfileModel;
import comm.vsixty.rgrschools.API.Response.DashboardImageResponse;
import comm.vsixty.rgrschools.API.Response.ProfileResponse;
import comm.vsixty.rgrschools.BottomNavigation.Activity.AboutUsActivity;
import comm.vsixty.rgrschools.BottomNavigation.Activity.AttendanceActivity;
import comm.vsixty.rgrschools.BottomNavigation.Activity.ExamResultActivity;
import comm.vsixty.rgrschools.BottomNavigation.Activity.GalleryVideoMainActivity;
import comm.vsixty.rgrschools.BottomNavigation.Activity.HomeworkActivity;
import comm.vsixty.rgrschools.BottomNavigation.Activity.LiveTrackingActivity;
import comm.vsixty.rgrschools.BottomNavigation.Activity.ProfileActivity;
import comm.vsixty.rgrschools.BottomNavigation.Activity.TimeTableActivity;
import comm.vsixty.rgrschools.PreferenceManager.PreferenceManager;
import comm.vsixty.rgrschools.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeMainFragment extends Fragment implements View.OnClickListener {

    /**
     * Every tile uses this fragment as its click listener, and onClick tells them apart by view
     * id.
     */
    LinearLayout llTimeTable, llHomework, llAttendance, llExamModule, llGallery, llProfile, llAboutus,llLiveTracking;
    ImageView ivProfileImage;
    TextView tvTitle;
    /**
     * Replaced by each successful profile response; only used inside that callback.
     */
    private ArrayList<ProfileModel> tempArrayList = new ArrayList<>();
    ProgressBar progressBar;
    /**
     * Replaced by a non-empty image response; an empty reply keeps the previous list.
     */
    private ArrayList<DashboardImageModel> dashboardImageModels = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home_main, container, false);
        initUI(view);
        return view;
    }

    private void initUI(View view) {

        // Has to be bound before the two request methods, since each calls setVisibility on it
        // immediately and a null field would throw here.
        progressBar = view.findViewById(R.id.progressBarfg);

        CallProfileAPI();
        CallImageAPI();

        // Bound after the requests are enqueued, which is safe only because their callbacks arrive
        // after initUI returns.
        ivProfileImage = view.findViewById(R.id.ivProfileImage);
        tvTitle = view.findViewById(R.id.tvTitle);

        llHomework = view.findViewById(R.id.llHomework);
        llTimeTable = view.findViewById(R.id.llTimeTable);
        llAttendance = view.findViewById(R.id.llAttendance);
        llExamModule = view.findViewById(R.id.llExamModule);
        llGallery = view.findViewById(R.id.llGallery);
        llProfile = view.findViewById(R.id.llProfile);
        llAboutus = view.findViewById(R.id.llAboutus);
        llLiveTracking = view.findViewById(R.id.llLiveTracking);

        llHomework.setOnClickListener(this);
        llTimeTable.setOnClickListener(this);
        llAttendance.setOnClickListener(this);
        llExamModule.setOnClickListener(this);
        llGallery.setOnClickListener(this);
        llProfile.setOnClickListener(this);
        llAboutus.setOnClickListener(this);
        llLiveTracking.setOnClickListener(this);

    }


    /**
     * Sets the header text from the profile. For an entry with name "A", class "5", section "B"
     * and admission number "12", the title reads "A", then a new line and "5-B | 12". With several
     * entries the last one wins.
     */
    private void CallProfileAPI() {
        progressBar.setVisibility(View.VISIBLE);
        ProfileInterface apiInterface = APIClient.getClient().create(ProfileInterface.class);

        Call<ProfileResponse> call = apiInterface.callProfileAPI(PreferenceManager.getStudentValue(getActivity()));

        call.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                try {

                    // Every exit path hides the bar: success, false status with a toast, an
                    // exception such as a null body, and network failure.
                    if (response.body().isProfileStatus()) {

                        tempArrayList = response.body().getData();
                        progressBar.setVisibility(View.GONE);

                        for (int i = 0; i < tempArrayList.size(); i++) {
                            tvTitle.setText(tempArrayList.get(i).getStudentName() + "\n" + tempArrayList.get(i).getClassName() + "-" + tempArrayList.get(i).getSecName() + " | " +tempArrayList.get(i).getAdminNo());
                        }


                    } else {

                        Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);

                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View view) {

        // Ids without a matching case fall to default and do nothing, so adding a tile means
        // adding both a listener and a case here.
        switch (view.getId()) {

            case R.id.llHomework:
                startActivity(new Intent(getActivity(), HomeworkActivity.class));
                break;
            case R.id.llTimeTable:
                startActivity(new Intent(getActivity(), TimeTableActivity.class));
                break;
            case R.id.llAttendance:
                startActivity(new Intent(getActivity(), AttendanceActivity.class));
                break;
            case R.id.llExamModule:
                startActivity(new Intent(getActivity(), ExamResultActivity.class));
                break;
            case R.id.llGallery:
                startActivity(new Intent(getActivity(), GalleryVideoMainActivity.class));
                break;
            case R.id.llProfile:
                startActivity(new Intent(getActivity(), ProfileActivity.class));
                break;
            case R.id.llAboutus:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.llLiveTracking:
                startActivity(new Intent(getActivity(), LiveTrackingActivity.class));
                break;
            default:
                break;
        }

    }

    /**
     * Loads the dashboard image into the same view that sits beside the title. Each entry's logo
     * field is decoded from Base64, and the last entry with a non-empty logo is the one left
     * showing.
     */
    private void CallImageAPI() {
        progressBar.setVisibility(View.VISIBLE);
        DashboardImageInterface apiInterface = APIClient.getClient().create(DashboardImageInterface.class);

        Call<DashboardImageResponse> call = apiInterface.callDashboardImageAPI(PreferenceManager.getStudentValue(getActivity()));

        call.enqueue(new Callback<DashboardImageResponse>() {
            @Override
            public void onResponse(Call<DashboardImageResponse> call, Response<DashboardImageResponse> response) {
                try {

                    if (response.body().isStatus()) {
                        progressBar.setVisibility(View.GONE);


                        // An empty list hides the bar in the else branch and leaves the image
                        // unchanged.
                        if (response.body().getData().size() > 0) {
                            dashboardImageModels = response.body().getData();


                            for (int i = 0; i < dashboardImageModels.size(); i++) {
                                if(!dashboardImageModels.get(i).getLogo().equalsIgnoreCase("")){

                                    byte[] decodedString = Base64.decode(dashboardImageModels.get(i).getLogo(), Base64.DEFAULT);
                                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                    ivProfileImage.setImageBitmap(decodedByte);
                                }

                            }


                        } else {

                            progressBar.setVisibility(View.GONE);

                        }


                    } else {
                        progressBar.setVisibility(View.GONE);

                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<DashboardImageResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }


}
