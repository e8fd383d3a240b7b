package comm.vsixty.rgrschools.Common;

public class AppConstant {

    // Day codes the timetable request takes.
    public static final String[] STUDENT_TIMETABLE = {"MON", "TUE", "WED", "THU", "FRI", "SAT"};

    // Leave sessions; the spinner position is the int session sent to the server.
    public static final String[] LEAVE_SESSION = {"Full Day", "Forenoon", "Afternoon"};

    // typeid of the about-us texts.
    public static final String ABOUT_US_TYPEID = "1";
}
