/*
 * Shows a student's timetable for one weekday. initUI builds a horizontal strip of day entries
 * backed by TimeTableDaysAdapter, a vertical timetable list backed by TimeTableAdapter, and a
 * spinner filled from AppConstant.STUDENT_TIMETABLE, then loads Monday. The fragment passes itself
 * to the days adapter as a TimetableWeeklydayInterface, and each getDay call it receives starts a
 * new fetch for that day. Every fetch feeds the same TimeTableAdapter, so the last response to
 * arrive decides what is listed.
 */
package comm.vsixty.rgrschools.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import comm.vsixty.rgrschools.API.APIClient;
import comm.vsixty.rgrschools.API.Interface.TimeTableInterface;
import comm.vsixty.rgrschools.API.Model.TimeTableModel;
import comm.vsixty.rgrschools.API.Model.TimeTableWeeklyModel;
import comm.vsixty.rgrschools.API.Response.TimeTableResponse;
import comm.vsixty.rgrschools.Common.AppConstant;
import comm.vsixty.rgrschools.Fragment.Adapter.TimeTableAdapter;
import comm.vsixty.rgrschools.Fragment.Adapter.TimeTableDaysAdapter;
import comm.vsixty.rgrschools.Fragment.Interface.TimetableWeeklydayInterface;
import comm.vsixty.rgrschools.PreferenceManager.PreferenceManager;
import comm.vsixty.rgrschools.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TimeTableFragment extends Fragment implements TimetableWeeklydayInterface {
    private TextView tvNoResults;
    private RecyclerView rvDayList, rvTimetable;
    private TimeTableAdapter timeTableAdapter;
    /**
     * Empty list handed to TimeTableAdapter at creation. Responses are assigned to the adapter's
     * field, not to this one.
     */
    private ArrayList<TimeTableModel> timeTableModels = new ArrayList<>();
   private Spinner spDay;
   private Button btSubmit;
   TimeTableDaysAdapter timeTableDaysAdapter;
    /**
     * Backing list for the day strip. It is refilled in initUI.
     */
    ArrayList<TimeTableWeeklyModel> timeTableWeeklyModels=new ArrayList<>();
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time_table, container, false);
        initUI(view);
        return view;
    }

    private void initUI(View view) {
        rvDayList = view.findViewById(R.id.rvDayList);
        tvNoResults = view.findViewById(R.id.tvNoResults);
        rvTimetable = view.findViewById(R.id.rvTimetable);
        timeTableAdapter = new TimeTableAdapter(getActivity(), timeTableModels);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTimetable.setLayoutManager(mLayoutManager);
        rvTimetable.setAdapter(timeTableAdapter);

        // There are six fixed entries, MON to SAT, with ids "0" to "5" in display order. There is
        // no Sunday entry. The list outlives the view, so a recreated view starts it afresh.
        timeTableWeeklyModels.clear();
        TimeTableWeeklyModel timeTableWeeklyModel=new TimeTableWeeklyModel();
        timeTableWeeklyModel.setId("0");
        timeTableWeeklyModel.setName("MON");
        timeTableWeeklyModels.add(timeTableWeeklyModel);

        TimeTableWeeklyModel timeTableWeeklyModel1=new TimeTableWeeklyModel();
        timeTableWeeklyModel1.setId("1");
        timeTableWeeklyModel1.setName("TUE");
        timeTableWeeklyModels.add(timeTableWeeklyModel1);


        TimeTableWeeklyModel timeTableWeeklyModel2=new TimeTableWeeklyModel();
        timeTableWeeklyModel2.setId("2");
        timeTableWeeklyModel2.setName("WED");
        timeTableWeeklyModels.add(timeTableWeeklyModel2);


        TimeTableWeeklyModel timeTableWeeklyModel3=new TimeTableWeeklyModel();
        timeTableWeeklyModel3.setId("3");
        timeTableWeeklyModel3.setName("THU");
        timeTableWeeklyModels.add(timeTableWeeklyModel3);


        TimeTableWeeklyModel timeTableWeeklyModel4=new TimeTableWeeklyModel();
        timeTableWeeklyModel4.setId("4");
        timeTableWeeklyModel4.setName("FRI");
        timeTableWeeklyModels.add(timeTableWeeklyModel4);

        TimeTableWeeklyModel timeTableWeeklyModel5=new TimeTableWeeklyModel();
        timeTableWeeklyModel5.setId("5");
        timeTableWeeklyModel5.setName("SAT");
        timeTableWeeklyModels.add(timeTableWeeklyModel5);

        // The fragment itself is the third argument, and that is how a choice in the day strip
        // comes back here through getDay.
        timeTableDaysAdapter = new TimeTableDaysAdapter(timeTableWeeklyModels,getActivity(),this);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvDayList.setLayoutManager(layoutManager2);
        rvDayList.setAdapter(timeTableDaysAdapter);

        btSubmit = view.findViewById(R.id.btSubmit);
        spDay = view.findViewById(R.id.spDay);

        // The spinner's items come from AppConstant.STUDENT_TIMETABLE. Its selection listener has
        // empty bodies, so picking an item starts no fetch.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, AppConstant.STUDENT_TIMETABLE);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spDay.setAdapter(arrayAdapter);
        spDay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The first fetch sends the name "MON", the display name of the first entry, not its id
        // "0".
        CallTimeTableList("MON");
    }

    /**
     * Sends the stored student value with the given day string and updates the timetable list from
     * the reply. No progress indicator is shown for this request.
     */
    private void CallTimeTableList(String day) {
        TimeTableInterface timeTableInterface = APIClient.getClient().create(TimeTableInterface.class);
        Call<TimeTableResponse> call = timeTableInterface.callTimeTableAPI(PreferenceManager.getStudentValue(getActivity()),day);
        call.enqueue(new Callback<TimeTableResponse>() {
            @Override
            public void onResponse(Call<TimeTableResponse> call, Response<TimeTableResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        // A non-empty list (say eight periods) replaces the adapter's list and
                        // hides tvNoResults. An empty one clears the current list and shows
                        // tvNoResults.
                        if(response.body().getData().size() > 0) {
                            timeTableAdapter.timeTableModels = response.body().getData();
                            timeTableAdapter.notifyDataSetChanged();
                            tvNoResults.setVisibility(View.GONE);
                        }else{
                            timeTableAdapter.timeTableModels.clear();
                            timeTableAdapter.notifyDataSetChanged();
                            tvNoResults.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A false status keeps the periods already shown and only shows a toast,
                        // unlike the empty-list case, which clears them.
                        Toast.makeText(getActivity(), "No Results Found", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // A null body, as Retrofit gives for an error status, throws on isStatus and
                    // ends here with a toast.
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TimeTableResponse> call, Throwable t) {
                // A network failure leaves the list showing the previous day's periods.
                Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void getDay(String day) {
        CallTimeTableList(day);
    }
}
