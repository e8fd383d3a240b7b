/*
 * Shows a school's contact details, offers SMS, call and email actions, and places the school on
 * an embedded Google map. initUI starts the contact request and asks the child map fragment for
 * its map. The second request, for coordinates, starts only once onMapReady fires. The two
 * responses arrive in no fixed order and share contactUsModelList; the contact callback also fills
 * mobile and email, which the click handler reads. Network and parsing errors are caught without
 * any message to the user, leaving the screen at its layout defaults.
 */
package comm.vsixty.rgrschools.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import comm.vsixty.rgrschools.API.APIClient;
import comm.vsixty.rgrschools.API.Interface.ContactUsInterface;
import comm.vsixty.rgrschools.API.Interface.MapInterface;
import comm.vsixty.rgrschools.API.Model.ContactUsModel;
import comm.vsixty.rgrschools.API.Model.MapModel;
import comm.vsixty.rgrschools.API.Response.ContactUsResponse;
import comm.vsixty.rgrschools.API.Response.MapResponse;
import comm.vsixty.rgrschools.PreferenceManager.PreferenceManager;
import comm.vsixty.rgrschools.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactFragment extends Fragment implements OnMapReadyCallback, View.OnClickListener {

    /**
     * Set only in onMapReady, and callMapAPI is started from there, so the map callback never
     * finds it unset.
     */
    private GoogleMap mMap;
    private Button btContactSms, btContactCall, btContactEmail;
    /**
     * mobile and email stay null until the contact response succeeds. Before then the SMS and call
     * buttons do nothing, and the email button passes a null recipient.
     */
    String mobile, email, map;

    TextView tvAddress, tvEmail, tvMobile, tvWeb;
    /**
     * Starts empty so the marker code can test isEmpty before the contact response arrives; the
     * contact callback replaces it with the response list.
     */
    private ArrayList<ContactUsModel> contactUsModelList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        initUI(view);
        return view;
    }

    private void initUI(View view) {
        CallContactUsAPI();
        tvAddress = view.findViewById(R.id.tvAddress);
        tvEmail = view.findViewById(R.id.tvEmail);
        tvMobile = view.findViewById(R.id.tvMobile);
        tvWeb = view.findViewById(R.id.tvWeb);
        // The layout must host a SupportMapFragment with id map in this fragment's child manager.
        // Otherwise findFragmentById returns null and getMapAsync throws.
        SupportMapFragment mapFragment = (SupportMapFragment) this.getChildFragmentManager().findFragmentById(R.id.map);
        // getMapAsync calls onMapReady on this fragment once the map is usable, and that is what
        // triggers the coordinates request.
        mapFragment.getMapAsync(this);
        btContactSms = view.findViewById(R.id.btContactSms);
        btContactCall = view.findViewById(R.id.btContactCall);
        btContactEmail = view.findViewById(R.id.btContactEmail);
        btContactSms.setOnClickListener(this);
        btContactCall.setOnClickListener(this);
        btContactEmail.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btContactSms:
                // Uri.fromParts builds an sms: URI from the stored number, e.g. mobile "12345"
                // gives sms:12345, which opens a messaging app with that recipient.
                if (mobile != null) startActivity(new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", mobile, null)));
                break;

            case R.id.btContactCall:
                // ACTION_DIAL only opens the dialer with the number filled in. It places no call
                // itself, so no call permission is needed.
                if (mobile != null) startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", mobile, null)));
                break;

            case R.id.btContactEmail:
                // The bare mailto: data limits the handlers to email apps. The actual recipient
                // travels in EXTRA_EMAIL as a one-element array.
                String[] recipients = {email};
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, recipients);
                intent.putExtra(Intent.EXTRA_SUBJECT, "hi i need your help");
                // createChooser shows the app picker on every tap instead of using a saved
                // default.
                startActivity(Intent.createChooser(intent, "Email via..."));
                break;
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // Any exception while building or queuing the request is dropped, so the map simply stays
        // without a marker.
        try {
            callMapAPI();
        } catch (Exception e) {
        }
    }

    private void callMapAPI() {
        MapInterface mapInterface = APIClient.getClient().create(MapInterface.class);
        Call<MapResponse> mapResponseCall = mapInterface.callMapAPI(PreferenceManager.getStudentValue(getActivity()));
        mapResponseCall.enqueue(new Callback<MapResponse>() {
            @Override
            public void onResponse(Call<MapResponse> call, Response<MapResponse> response) {
                // There is no isSuccessful check. On a non-2xx reply body() is null and the
                // exception lands in the empty catch. An empty data list and coordinates that are
                // not numbers end up there too.
                try {
                    // An empty latitude string skips the marker. Otherwise both strings are parsed
                    // as degrees, e.g. "12.97" and "77.59" give LatLng(12.97, 77.59).
                    if (!response.body().getData().get(0).getLatitude().equalsIgnoreCase("")) {
                        String latitude = response.body().getData().get(0).getLatitude();
                        String longitude = response.body().getData().get(0).getLongitude();
                        LatLng position = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                        // The title reads the contact list. If the contact response has not
                        // arrived yet, the list is empty and the marker has no title.
                        mMap.addMarker(new MarkerOptions().position(position).title(contactUsModelList.isEmpty() ? null : contactUsModelList.get(0).getName()));
                        // Animates the camera to the marker at zoom level 14.
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 14f));
                    }
                } catch (Exception e) {
                }
            }

            // Transport failures leave the map at its default view with no marker.
            @Override
            public void onFailure(Call<MapResponse> call, Throwable t) {

            }
        });
    }

    private void CallContactUsAPI() {

        ContactUsInterface contactUsInterface = APIClient.getClient().create(ContactUsInterface.class);
        Call<ContactUsResponse> contactUsResponseCall = contactUsInterface.CallContactUsAPI(PreferenceManager.getStudentValue(getActivity()));

        contactUsResponseCall.enqueue(new Callback<ContactUsResponse>() {
            @Override
            public void onResponse(Call<ContactUsResponse> call, Response<ContactUsResponse> response) {
                try {
                    // The list is replaced before its first element is read. An empty data list
                    // therefore throws at get(0) after the assignment: mobile and email stay null,
                    // and the map code sees an empty list.
                    if (response.body().isStatus()) {
                        contactUsModelList = response.body().getData();
                        // The address joins name, street, location and city with single spaces.
                        // The mobile line shows mobile then phone, e.g. "111" and "222" give "111
                        // 222".
                        tvAddress.setText(contactUsModelList.get(0).getName() + " " + contactUsModelList.get(0).getStreet() + " " + contactUsModelList.get(0).getLocation() + " " + contactUsModelList.get(0).getCity());
                        tvEmail.setText(contactUsModelList.get(0).getEmail());
                        tvMobile.setText(contactUsModelList.get(0).getMobile() + " " + contactUsModelList.get(0).getPhone());
                        tvWeb.setText(contactUsModelList.get(0).getWebsite());
                        map = contactUsModelList.get(0).getMap();
                        // Only the mobile value, not the phone, feeds the SMS and call buttons.
                        mobile = contactUsModelList.get(0).getMobile();
                        email = contactUsModelList.get(0).getEmail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ContactUsResponse> call, Throwable t) {

            }
        });
    }

}
