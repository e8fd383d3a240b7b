/*
 * Fills the home screen with a student summary and two news cards from two server requests, both
 * keyed by the student value kept in PreferenceManager. initUI enqueues the profile and news
 * requests before binding the views. This works because Retrofit delivers its callbacks on a later
 * turn of the main thread, when every view field is set. The profile callback writes the name,
 * class, admission number and photo. The news callback fills the cards from the end of the
 * returned list. Two tap targets reopen MainActivity with a marker extra, HOMEFRAGMENT or
 * EVENTFRAGMENT.
 */
package comm.vsixty.rgrschools.BottomNavigation.Fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import comm.vsixty.rgrschools.API.APIClient;
import comm.vsixty.rgrschools.API.Interface.NewsInterface;
import comm.vsixty.rgrschools.API.Interface.ProfileInterface;
import comm.vsixty.rgrschools.API.Model.NewsModel;
import comm.vsixty.rgrschools.API.Model.ProfileModel;
import comm.vsixty.rgrschools.API.Response.NewsResponse;
import comm.vsixty.rgrschools.API.Response.ProfileResponse;
import comm.vsixty.rgrschools.MainActivity;
import comm.vsixty.rgrschools.PreferenceManager.PreferenceManager;
import comm.vsixty.rgrschools.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {

    /**
     * Views with a trailing 1 belong to the second news card, and the unsuffixed ones to the
     * first.
     */
    TextView tvSubject, tvRemarks, tvSubject1, tvRemarks1, tvDateTag, tvDateYear, tvDateTag1, tvDateYear1,
            tvProName, tvClassSection, tvAdminNo, tvSeeMore;
    ImageView ivProfileImage;
    RelativeLayout rlHomework;
    /**
     * Both lists are replaced wholesale by the response data, never appended to, so they hold only
     * the latest reply.
     */
    private ArrayList<NewsModel> newsModels = new ArrayList<>();
    private ArrayList<ProfileModel> tempArrayList = new ArrayList<>();


    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        initUI(view);
        return view;
    }

    private void initUI(View view) {


        // Enqueued ahead of the findViewById calls below; the responses use these fields only
        // after this method has returned.
        CallProfileAPI();
        CallNewsListAPI();

        tvSubject = view.findViewById(R.id.tvSubject);
        tvRemarks = view.findViewById(R.id.tvRemarks);
        tvSubject1 = view.findViewById(R.id.tvSubject1);
        tvRemarks1 = view.findViewById(R.id.tvRemarks1);
        tvDateTag = view.findViewById(R.id.tvDateTag);
        tvDateYear = view.findViewById(R.id.tvDateYear);
        tvDateTag1 = view.findViewById(R.id.tvDateTag1);
        tvDateYear1 = view.findViewById(R.id.tvDateYear1);
        tvProName = view.findViewById(R.id.tvProName);
        tvClassSection = view.findViewById(R.id.tvClassSection);
        tvAdminNo = view.findViewById(R.id.tvAdminNo);
        ivProfileImage = view.findViewById(R.id.ivProfileImage);
        rlHomework = view.findViewById(R.id.rlHomework);
        tvSeeMore = view.findViewById(R.id.tvSeeMore);


        // Both listeners start a fresh MainActivity, with the extra's key and value being the same
        // string.
        rlHomework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("HOMEFRAGMENT", "HOMEFRAGMENT");
                startActivity(intent);
            }
        });

        tvSeeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("EVENTFRAGMENT", "EVENTFRAGMENT");
                startActivity(intent);
            }
        });
    }

    private void CallNewsListAPI() {
        NewsInterface apiInterface = APIClient.getClient().create(NewsInterface.class);

        // The stored student value selects whose news the server returns.
        Call<NewsResponse> call = apiInterface.callNewsAPI(PreferenceManager.getStudentValue(getActivity()));

        call.enqueue(new Callback<NewsResponse>() {
            @Override
            public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
                // This outer catch also absorbs a null body from an HTTP error response, so such
                // failures are only printed and the cards keep their layout text.
                try {

                    if (response.body().isNewsStatus()) {
                        // When the status is true but the list is empty, nothing on screen changes
                        // and no message appears.
                        if (response.body().getData().size() > 0) {
                            // The newest items are taken to be at the end of the list: the last
                            // one fills the first card, and the one before it fills the second.
                            // With a single item the second card is left as it is.
                            newsModels = response.body().getData();
                            boolean hasSecond = newsModels.size() > 1;

                            tvSubject.setText(newsModels.get(newsModels.size() - 1).getSubject());
                            tvRemarks.setText(newsModels.get(newsModels.size() - 1).getReMarks());
                            if (hasSecond) {
                                tvSubject1.setText(newsModels.get(newsModels.size() - 2).getSubject());
                                tvRemarks1.setText(newsModels.get(newsModels.size() - 2).getReMarks());
                            }

                            String strDate0 = newsModels.get(newsModels.size() - 1).getRefDate();
                            // For size 3 the cards read indices 2 and 1. For size 1 both dates
                            // come from index 0, the same item, so the shared parse path still
                            // succeeds and hasSecond keeps the copy off screen.
                            String strDate1 = newsModels.get(hasSecond ? newsModels.size() - 2 : 0).getRefDate();


                            // Dates must match dd/MM/yyyy. A matching value is shown as the day
                            // and the locale's short month name on two lines, with the four-digit
                            // year in its own view. A mismatch throws ParseException, which is
                            // caught below.
                            SimpleDateFormat displayFormat = new SimpleDateFormat("dd/MM/yyyy");
                            Date date0 = null;
                            Date date1 = null;
                            try {
                                date0 = displayFormat.parse(strDate0);
                                String dd = (String) DateFormat.format("dd", date0);
                                String mm = (String) DateFormat.format("MMM", date0);
                                String yyyy = (String) DateFormat.format("yyyy", date0);

                                date1 = displayFormat.parse(strDate1);
                                String dd1 = (String) DateFormat.format("dd", date1);
                                String mm1 = (String) DateFormat.format("MMM", date1);
                                String yyyy1 = (String) DateFormat.format("yyyy", date1);

                                // These are set only after both dates parse. If either fails, none
                                // of the date views change.
                                tvDateTag.setText(dd + "\n" + mm);
                                tvDateYear.setText(yyyy);
                                if (hasSecond) {
                                    tvDateTag1.setText(dd1 + "\n" + mm1);
                                    tvDateYear1.setText(yyyy1);
                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        }

                    } else {
                        Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A network failure leaves the news cards unchanged and shows no message.
            @Override
            public void onFailure(Call<NewsResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Fills the student summary from the profile response. Every entry in the list writes the same
     * views, so with several entries the last one is what remains visible.
     */
    private void CallProfileAPI() {
        ProfileInterface apiInterface = APIClient.getClient().create(ProfileInterface.class);

        Call<ProfileResponse> call = apiInterface.callProfileAPI(PreferenceManager.getStudentValue(getActivity()));

        call.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                try {

                    if (response.body().isProfileStatus()) {
                        tempArrayList = response.body().getData();

                        for (int i = 0; i < tempArrayList.size(); i++) {

                            tvAdminNo.setText("Admin. No: " + tempArrayList.get(i).getAdminNo());
                            tvClassSection.setText("Class: " + tempArrayList.get(i).getClassName() + "- Section:" + tempArrayList.get(i).getSecName());
                            tvProName.setText("Name: " + tempArrayList.get(i).getStudentName());
                            // The image field carries Base64 image data, not a path. An empty
                            // string keeps the current image. If the decoded bytes are not a valid
                            // image, decodeByteArray returns null and the image view is cleared.
                            if (!tempArrayList.get(i).getStudentImagePath().equalsIgnoreCase("")) {
                                byte[] decodedString = Base64.decode(tempArrayList.get(i).getStudentImagePath(), Base64.DEFAULT);
                                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                                ivProfileImage.setImageBitmap(decodedByte);
                            }
                        }

                    } else {
                        Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Like the news request, a network failure leaves the profile views as they were.
            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {

            }
        });
    }


}
