package comm.vsixty.rgrschools.API.Model;

/**
 * One entry of the day row on the timetable screen; built locally, never parsed from JSON.
 */
public class TimeTableWeeklyModel {

    private String id;
    private String name;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
