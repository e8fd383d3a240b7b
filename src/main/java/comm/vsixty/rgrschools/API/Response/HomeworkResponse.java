/*
 * Gson result of a homework request: a boolean "status" flag plus a "data" array of HomeworkModel
 * entries. Callers read the flag first and then walk the list.
 */
package comm.vsixty.rgrschools.API.Response;

import com.google.gson.annotations.SerializedName;

import comm.vsixty.rgrschools.API.Model.HomeworkModel;

import java.util.ArrayList;

public class HomeworkResponse {

    @SerializedName("status")
    private boolean homeworkStatus;

    /**
     * The list starts empty, so when the "data" key is absent getData returns an empty list rather
     * than null; setData can still replace it with any list, null included.
     */
    @SerializedName("data")
    private ArrayList<HomeworkModel> data = new ArrayList<>();

    public HomeworkResponse() {
    }

    public boolean isHomeworkStatus() {
        return homeworkStatus;
    }

    public void setHomeworkStatus(boolean homeworkStatus) {
        this.homeworkStatus = homeworkStatus;
    }

    public ArrayList<HomeworkModel> getData() {
        return data;
    }

    public void setData(ArrayList<HomeworkModel> data) {
        this.data = data;
    }
}
