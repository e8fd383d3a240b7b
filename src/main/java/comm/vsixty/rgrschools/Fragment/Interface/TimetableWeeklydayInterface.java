package comm.vsixty.rgrschools.Fragment.Interface;

/**
 * Reports the day code (MON..SAT) tapped in the timetable's day row.
 */
public interface TimetableWeeklydayInterface {
    void getDay(String day);
}
