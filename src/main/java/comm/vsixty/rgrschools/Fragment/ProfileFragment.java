/*
 * Fetches the stored student's profile once, when the view is created, and writes its fields into
 * a fixed set of TextViews and an ImageView. initUI enqueues the request before it looks up those
 * views; enqueue returns without waiting, and the callback then reads the view fields. The
 * response carries a list of ProfileModel entries rather than a single record, and the callback
 * copies each entry in turn into the same views. A false status, a failed call or a non-successful
 * response each show one toast.
 */
package comm.vsixty.rgrschools.Fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import comm.vsixty.rgrschools.API.APIClient;
import comm.vsixty.rgrschools.API.Interface.ProfileInterface;
import comm.vsixty.rgrschools.API.Model.ProfileModel;
import comm.vsixty.rgrschools.API.Response.ProfileResponse;
import comm.vsixty.rgrschools.PreferenceManager.PreferenceManager;
import comm.vsixty.rgrschools.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFragment extends Fragment {
    private TextView tvUserName, tvBloodGroupValue, tvHealthReportValue, tvAddressValue, tvEmailIDValue, tvMobileNoValue,
            tvFatherNameValue, tvDateOfBirthValue, tvSectionValue, tvClassValue, tvDateOfAdmissionValue, tvRegisterNoValue, tvNoResults;
    private ImageView ivProfileImage;
    private ProgressBar progressBar;
    /**
     * Holds the data list of the latest true-status response. It is only read inside the callback
     * that fills it.
     */
    private ArrayList<ProfileModel> tempArrayList = new ArrayList<>();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        initUI(view);
        return view;
    }

    private void initUI(View view) {
        CallProfileAPI();
        tvUserName = view.findViewById(R.id.tvUserName);
        tvBloodGroupValue = view.findViewById(R.id.tvBloodGroupValue);
        tvHealthReportValue = view.findViewById(R.id.tvHealthReportValue);
        tvAddressValue = view.findViewById(R.id.tvAddressValue);
        tvEmailIDValue = view.findViewById(R.id.tvEmailIDValue);
        tvMobileNoValue = view.findViewById(R.id.tvMobileNoValue);
        tvFatherNameValue = view.findViewById(R.id.tvFatherNameValue);
        tvDateOfBirthValue = view.findViewById(R.id.tvDateOfBirthValue);
        tvSectionValue = view.findViewById(R.id.tvSectionValue);
        tvClassValue = view.findViewById(R.id.tvClassValue);
        tvDateOfAdmissionValue = view.findViewById(R.id.tvDateOfAdmissionValue);
        tvRegisterNoValue = view.findViewById(R.id.tvRegisterNoValue);
        ivProfileImage = view.findViewById(R.id.ivProfileImage);
    }

    private void CallProfileAPI() {
        ProfileInterface profileInterface = APIClient.getClient().create(ProfileInterface.class);
        Call<ProfileResponse> call = profileInterface.callProfileAPI(PreferenceManager.getStudentValue(getActivity()));
        call.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                try {
                    // A null body (an error status) throws here and gives a toast, and every field
                    // keeps its layout text.
                    if (response.body().isProfileStatus()) {
                        tempArrayList = response.body().getData();
                        // Each pass overwrites the same views, so with two entries the second
                        // entry's values are the ones left on screen. An empty list changes no
                        // view.
                        for(int i = 0; i < tempArrayList.size(); i++){
                            tvRegisterNoValue.setText(tempArrayList.get(i).getAdminNo());
                            tvDateOfAdmissionValue.setText(tempArrayList.get(i).getAdminDate());
                            tvClassValue.setText(tempArrayList.get(i).getClassName());
                            tvSectionValue.setText(tempArrayList.get(i).getSecName());
                            tvDateOfBirthValue.setText(tempArrayList.get(i).getStudentDOB());
                            tvFatherNameValue.setText(tempArrayList.get(i).getStudentFname());
                            tvMobileNoValue.setText(tempArrayList.get(i).getStudentMob());
                            tvEmailIDValue.setText(tempArrayList.get(i).getStudentEmail());
                            tvAddressValue.setText(tempArrayList.get(i).getStudentAddress());
                            tvHealthReportValue.setText(tempArrayList.get(i).getStudentHealthreport());
                            tvBloodGroupValue.setText(tempArrayList.get(i).getStudentBg());
                            tvUserName.setText(tempArrayList.get(i).getStudentName());

                            // The profile image arrives as a Base64-encoded string
                            byte[] decodeString = Base64.decode(tempArrayList.get(i).getStudentImagePath(), Base64.DEFAULT);
                            // decodeByteArray returns null for bytes that are not an image, and
                            // setImageBitmap(null) then leaves the image view empty. Base64.decode
                            // throws IllegalArgumentException on malformed input, which lands in
                            // the catch below.
                            Bitmap decodebitmap = BitmapFactory.decodeByteArray(decodeString, 0, decodeString.length);
                            ivProfileImage.setImageBitmap(decodebitmap);
                        }
                    } else {
                        Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On a successful response the exception is only logged, with no toast, for
                    // example when the image fails to decode. Views already set earlier in that
                    // pass keep their new text.
                    if (!response.isSuccessful()) {
                        Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                // A network failure leaves every view with its layout text.
                Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
