/*
 * Shows the student's exams in a spinner and the marks of the selected exam in a list. initUI
 * wires the list adapter over markModels and the spinner adapter over strExamList before it sends
 * the exam request. When the exam reply arrives, strExamList is refilled from examModels in the
 * same order, and each selection uses its position to index examModels and start a marks request.
 * A marks reply replaces the adapter's list, or clears it and shows the no-results label when the
 * reply is empty.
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import comm.vsixty.rgrschools.API.APIClient;
import comm.vsixty.rgrschools.API.Interface.ExamInterface;
import comm.vsixty.rgrschools.API.Interface.MarkInerface;
import comm.vsixty.rgrschools.API.Model.ExamModel;
import comm.vsixty.rgrschools.API.Model.MarkModel;
import comm.vsixty.rgrschools.API.Response.ExamResponse;
import comm.vsixty.rgrschools.API.Response.MarkResponse;
import comm.vsixty.rgrschools.Fragment.Adapter.ExamMarkAdapter;
import comm.vsixty.rgrschools.PreferenceManager.PreferenceManager;
import comm.vsixty.rgrschools.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The student's exams in a spinner; choosing one loads its marks into the list.
 */
public class ExamModuleFragment extends Fragment {
    private Spinner spExam;
    private RecyclerView rvExamMark;
    private TextView tvNoResults;
    /**
     * Holds its own list field, markModelList, which the marks callback replaces or clears
     * directly.
     */
    private ExamMarkAdapter examMarkAdapter;
    private ArrayAdapter<String> examAdapter;
    private ArrayList<ExamModel> examModels = new ArrayList<>();
    /**
     * Backing list of examAdapter: it must be changed in place, because the adapter keeps this
     * same object.
     */
    private ArrayList<String> strExamList = new ArrayList<>();
    private ArrayList<MarkModel> markModels = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam_module, container, false);
        initUI(view);
        return view;
    }

    private void initUI(View view) {
        spExam = view.findViewById(R.id.spExam);
        rvExamMark = view.findViewById(R.id.rvExamMark);
        tvNoResults = view.findViewById(R.id.tvNoResults);

        // The adapter starts on markModels; after the first non-empty marks reply it works on the
        // list from that reply instead.
        examMarkAdapter = new ExamMarkAdapter(getActivity(), markModels);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvExamMark.setLayoutManager(mLayoutManager);
        rvExamMark.setAdapter(examMarkAdapter);

        // The names list and examModels are filled in the same order, so a position indexes both.
        examAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, strExamList);
        examAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spExam.setAdapter(examAdapter);
        spExam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each selection starts its own marks request with that exam's id and the stored
                // student id.
                CallMarkListAPI(examModels.get(position).getExamID());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        CallExamAPI();
    }

    private void CallExamAPI() {
        ExamInterface examInterface = APIClient.getClient().create(ExamInterface.class);
        Call<ExamResponse> call = examInterface.callExamAPI(PreferenceManager.getStudentValue(getActivity()));
        call.enqueue(new Callback<ExamResponse>() {
            @Override
            public void onResponse(Call<ExamResponse> call, Response<ExamResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        // An empty exam list shows the no-results label and leaves the spinner
                        // empty, so no selection happens and no marks request is made.
                        if (response.body().getData().size() > 0) {
                            // examModels may be replaced by reference, because the selection
                            // listener reads the field each time it fires.
                            examModels = response.body().getData();
                            strExamList.clear(); // the names outlive a recreated view
                            for (int i = 0; i < examModels.size(); i++) {
                                strExamList.add(examModels.get(i).getExamName());
                            }
                            // The first exam becomes selected, which loads its marks.
                            examAdapter.notifyDataSetChanged();
                        } else {
                            tvNoResults.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ExamResponse> call, Throwable t) {

            }
        });
    }

    private void CallMarkListAPI(String examID) {
        MarkInerface markInerface = APIClient.getClient().create(MarkInerface.class);
        Call<MarkResponse> call = markInerface.callMarkListAPI(PreferenceManager.getStudentValue(getActivity()), examID);
        call.enqueue(new Callback<MarkResponse>() {
            @Override
            public void onResponse(Call<MarkResponse> call, Response<MarkResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        if (response.body().getData().size() > 0) {
                            // The reply list is put into the adapter's field as is, so later
                            // clears act on that reply's list.
                            examMarkAdapter.markModelList = response.body().getData();
                            examMarkAdapter.notifyDataSetChanged();
                            // The label is hidden here because an earlier exam may have had no
                            // marks and shown it.
                            tvNoResults.setVisibility(View.GONE);
                        } else {
                            // Clearing, instead of assigning the empty reply, empties the
                            // adapter's current list object, so the marks of a previously chosen
                            // exam disappear.
                            examMarkAdapter.markModelList.clear();
                            examMarkAdapter.notifyDataSetChanged();
                            tvNoResults.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Exceptions, such as from a missing body, are only printed, and the list
                    // keeps what it showed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<MarkResponse> call, Throwable t) {

            }
        });
    }
}
