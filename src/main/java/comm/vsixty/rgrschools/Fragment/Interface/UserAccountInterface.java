package comm.vsixty.rgrschools.Fragment.Interface;

/**
 * Reports the student id of the account tapped in the switch-student dialog.
 */
public interface UserAccountInterface {
    void getUserID(String uID);
}
