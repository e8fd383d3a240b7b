/*
 * Shows one student's attendance summary and today's record on a single screen. When the view is
 * created, initUI first queues an asynchronous request keyed by the student value from
 * PreferenceManager, then binds the text views. The Retrofit callback later fills those views from
 * the first record of the response only. Failures of any kind leave the views at their layout
 * text; only a non-2xx reply produces a message.
 */
package comm.vsixty.rgrschools.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import comm.vsixty.rgrschools.API.APIClient;
import comm.vsixty.rgrschools.API.Interface.AttendanceInterface;
import comm.vsixty.rgrschools.API.Model.AttendanceModel;
import comm.vsixty.rgrschools.API.Response.AttendanceResponse;
import comm.vsixty.rgrschools.Common.Utilies;
import comm.vsixty.rgrschools.PreferenceManager.PreferenceManager;
import comm.vsixty.rgrschools.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendanceFragment extends Fragment {

    private TextView tvTodayTag, tvDate, tvDay, tvForenoon, tvAfternoon,
            tvNoData;
    private TextView tvAbsentday, tvHoliday, tvPresentTill;
    private TextView tvName, tvWorkingday;
    /**
     * Starts empty and is replaced wholesale by the response list, not filled in place; only its
     * first element is ever read.
     */
    private ArrayList<AttendanceModel> attendanceModels = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attendance, container, false);
        initUI(view);
        return view;
    }

    private void initUI(View view) {
        // The request is queued before the views are bound. This works because Retrofit on Android
        // delivers onResponse on the main thread, so the callback cannot run until view creation
        // has finished.
        CallAttendanceListAPI();
        tvTodayTag = view.findViewById(R.id.tvTodayTag);
        tvAbsentday = view.findViewById(R.id.tvAbsentday);
        tvHoliday = view.findViewById(R.id.tvHoliday);
        tvWorkingday = view.findViewById(R.id.tvWorkingday);
        tvPresentTill = view.findViewById(R.id.tvPresentTill);
        tvDate = view.findViewById(R.id.tvDate);
        tvDay = view.findViewById(R.id.tvDay);
        tvForenoon = view.findViewById(R.id.tvForenoon);
        tvAfternoon = view.findViewById(R.id.tvAfternoon);
        // The header is set the same way whatever the request later returns.
        tvTodayTag.setText("Today's Attendance - " + Utilies.getCurrentDate());
    }

    private void CallAttendanceListAPI() {
        AttendanceInterface attendanceInterface = APIClient.getClient().create(AttendanceInterface.class);
        // The student value saved in preferences selects whose attendance the server returns.
        Call<AttendanceResponse> attendanceResponseCall = attendanceInterface.callAttendanceAPI(PreferenceManager.getStudentValue(getActivity()));
        attendanceResponseCall.enqueue(new Callback<AttendanceResponse>() {
            @Override
            public void onResponse(@NonNull Call<AttendanceResponse> call, @NonNull Response<AttendanceResponse> response) {
                // A non-2xx status shows a toast. A 2xx reply whose body status is false, or whose
                // data list is empty, leaves every view unchanged and shows nothing.
                if (response.isSuccessful()) {
                    try {
                        // A null body or any exception in the bindings below is caught and only
                        // logged. Views set before the failure keep their new text, and later ones
                        // stay unchanged.
                        if (response.body().isStatus()) {
                            if (response.body().getData().size() > 0) {
                                attendanceModels = response.body().getData();
                                // The four counts are set directly. The date, day and session
                                // fields below fall back to a dash when the server sends an empty
                                // string. Date and forenoon get "-", while day and afternoon get "
                                // -" with a leading space.
                                tvAbsentday.setText(attendanceModels.get(0).getAbsentCount());
                                tvHoliday.setText(attendanceModels.get(0).getHolidayCount());
                                tvWorkingday.setText(attendanceModels.get(0).getWorkingdaysCount());
                                tvPresentTill.setText(attendanceModels.get(0).getPresentTillCount());
                                // equalsIgnoreCase("") is true only for an empty string. A null
                                // date would throw here, be caught below, and leave the day and
                                // session views unset.
                                if (attendanceModels.get(0).getDate().equalsIgnoreCase("")) {
                                    tvDate.setText("-");
                                } else {
                                    tvDate.setText(attendanceModels.get(0).getDate());
                                }
                                if (attendanceModels.get(0).getDay().equalsIgnoreCase("")) {
                                    tvDay.setText(" -");
                                } else {
                                    tvDay.setText(attendanceModels.get(0).getDay());
                                }
                                if (attendanceModels.get(0).getAfternoon().equalsIgnoreCase("")) {
                                    tvAfternoon.setText(" -");
                                } else {
                                    tvAfternoon.setText(attendanceModels.get(0).getAfternoon());
                                }
                                if (attendanceModels.get(0).getForenoon().equalsIgnoreCase("")) {
                                    tvForenoon.setText("-");
                                } else {
                                    tvForenoon.setText(attendanceModels.get(0).getForenoon());
                                }
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else
                    Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }

            // Network or parsing failures are ignored: no toast is shown, and the views keep their
            // layout text.
            @Override
            public void onFailure(@NonNull Call<AttendanceResponse> call, @NonNull Throwable t) {
            }
        });
    }
}
