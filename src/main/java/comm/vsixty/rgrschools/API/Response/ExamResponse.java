/*
 * Wraps the exam list reply; status defaults to false when absent, and data starts empty so a
 * missing array gives no exams.
 */
package comm.vsixty.rgrschools.API.Response;

import com.google.gson.annotations.SerializedName;

import comm.vsixty.rgrschools.API.Model.ExamModel;

import java.util.ArrayList;

public class ExamResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("data")
    private ArrayList<ExamModel> data = new ArrayList<>();

    public boolean isStatus() {
        return status;
    }

    public ArrayList<ExamModel> getData() {
        return data;
    }
}
