/*
 * Collects a leave request and sends it for the stored student. The two date views open a date
 * picker, the reason is typed, and the session comes from a spinner filled from
 * AppConstant.LEAVE_SESSION. Tapping apply checks that none of the three texts is empty, then
 * enqueues one insert call. Its reply is reported only by toast, and the form is left as filled.
 * The view-leave link opens ApplyLeaveListActivity.
 */
package comm.vsixty.rgrschools.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import comm.vsixty.rgrschools.API.APIClient;
import comm.vsixty.rgrschools.API.Interface.ApplyLeaveInterface;
import comm.vsixty.rgrschools.API.Response.ApplyLeaveResponse;
import comm.vsixty.rgrschools.Common.AppConstant;
import comm.vsixty.rgrschools.Common.Utilies;
import comm.vsixty.rgrschools.Fragment.Activity.ApplyLeaveListActivity;
import comm.vsixty.rgrschools.PreferenceManager.PreferenceManager;
import comm.vsixty.rgrschools.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Leave form: two dates, a session (the spinner position is the int sent), a reason; and a link to
 * the list of applied leaves.
 */
public class ApplyLeaveFragment extends Fragment implements View.OnClickListener {
    private TextView tvDateFrom, tvDateTill, tvViewLeave;
    private Spinner spSession;
    private EditText etReason;
    private Button btApply;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apply_leave, container, false);
        initUI(view);
        return view;
    }

    private void initUI(View view) {
        tvDateFrom = view.findViewById(R.id.tvDateFrom);
        tvDateTill = view.findViewById(R.id.tvDateTill);
        tvViewLeave = view.findViewById(R.id.tvViewLeave);
        spSession = view.findViewById(R.id.spSession);
        etReason = view.findViewById(R.id.etReason);
        btApply = view.findViewById(R.id.btApply);

        // Spinner positions follow the order of AppConstant.LEAVE_SESSION, so reordering that
        // array changes the session value that is sent.
        ArrayAdapter<String> sessionAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, AppConstant.LEAVE_SESSION);
        sessionAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spSession.setAdapter(sessionAdapter);

        tvDateFrom.setOnClickListener(this);
        tvDateTill.setOnClickListener(this);
        tvViewLeave.setOnClickListener(this);
        btApply.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // All four clickable views share this one listener and are told apart by their id.
        switch (view.getId()) {
            case R.id.tvDateFrom:
                // The text view itself holds the chosen date: its text is both what the apply
                // check tests and what is sent.
                Utilies.openDatePicker(getContext(), tvDateFrom);
                break;
            case R.id.tvDateTill:
                Utilies.openDatePicker(getContext(), tvDateTill);
                break;
            case R.id.tvViewLeave:
                startActivity(new Intent(getActivity(), ApplyLeaveListActivity.class));
                break;
            case R.id.btApply:
                // Only emptiness is checked here; a till date before the from date passes and is
                // left to the server, which the test expects to answer with the error toast.
                if (tvDateFrom.getText().length() > 0 && tvDateTill.getText().length() > 0 && etReason.getText().length() > 0) {
                    CallApplyLeaveAPI();
                } else {
                    Toast.makeText(getActivity(), "Please Fill All Fields", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void CallApplyLeaveAPI() {
        ApplyLeaveInterface applyLeaveInterface = APIClient.getClient().create(ApplyLeaveInterface.class);
        // Arguments go in the order student id, from date, till date, session position, reason;
        // choosing the spinner's second entry, for example, sends 1.
        Call<ApplyLeaveResponse> call = applyLeaveInterface.callApplyLeaveInsertAPI(PreferenceManager.getStudentValue(getActivity()),
                tvDateFrom.getText().toString(), tvDateTill.getText().toString(), spSession.getSelectedItemPosition(),
                etReason.getText().toString());
        call.enqueue(new Callback<ApplyLeaveResponse>() {
            @Override
            public void onResponse(Call<ApplyLeaveResponse> call, Response<ApplyLeaveResponse> response) {
                try {
                    // A false leave status, an exception while reading the reply and a failed call
                    // all end in the same toast, so the user sees one message for every failure
                    // path.
                    if (response.body().isLeaveStatus()) {
                        Toast.makeText(getActivity(), "Leave Applied Successfully", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ApplyLeaveResponse> call, Throwable t) {
                Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
