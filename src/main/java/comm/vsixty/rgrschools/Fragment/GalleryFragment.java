/*
 * Fills two vertical containers once the view is built. One request adds an ImageView for each
 * picture decoded from the reply. Another adds a tappable title for each video, which opens
 * ViewVideoActivity with that video's id. Both requests are sent together and may finish in either
 * order, each touching only its own container. Views are only appended here and never removed, so
 * each built view gets one pass of each list. The upload button swaps this fragment for
 * UploadImageFragment in frame_container.
 */
package comm.vsixty.rgrschools.Fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import comm.vsixty.rgrschools.API.APIClient;
import comm.vsixty.rgrschools.API.Interface.GalleryInterface;
import comm.vsixty.rgrschools.API.Model.GalleryModel;
import comm.vsixty.rgrschools.API.Model.VideoModel;
import comm.vsixty.rgrschools.API.Response.GalleryResponse;
import comm.vsixty.rgrschools.API.Response.VideoResponse;
import comm.vsixty.rgrschools.BottomNavigation.Activity.ViewVideoActivity;
import comm.vsixty.rgrschools.PreferenceManager.PreferenceManager;
import comm.vsixty.rgrschools.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The school's pictures (one ImageView each) and videos (one title each; a tap plays it), and a
 * button that opens the upload form in the same container.
 */
public class GalleryFragment extends Fragment {
    private LinearLayout llImages, llVideos;
    private Button btUpload;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        initUI(view);
        return view;
    }

    private void initUI(View view) {
        llImages = view.findViewById(R.id.llImages);
        llVideos = view.findViewById(R.id.llVideos);
        btUpload = view.findViewById(R.id.btUpload);
        btUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as DashboardFragment.changeFragment: no back-stack entry.
                getFragmentManager()
                        .beginTransaction()
                        .replace(R.id.frame_container, new UploadImageFragment(), "fragment")
                        .setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .commit();
            }
        });
        CallGalleryImageList();
        CallVideoList();
    }

    private void CallGalleryImageList() {
        GalleryInterface galleryInterface = APIClient.getClient().create(GalleryInterface.class);
        // Both requests send only the stored student id, which is empty when none is stored.
        Call<GalleryResponse> call = galleryInterface.CallGalleryImageList(PreferenceManager.getStudentValue(getActivity()));
        call.enqueue(new Callback<GalleryResponse>() {
            @Override
            public void onResponse(Call<GalleryResponse> call, Response<GalleryResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        ArrayList<GalleryModel> galleryModels = response.body().getData();
                        for (int i = 0; i < galleryModels.size(); i++) {
                            // The image field holds Base64 picture bytes.
                            byte[] decodedString = Base64.decode(galleryModels.get(i).getImage(), Base64.DEFAULT);
                            // BitmapFactory returns null for bytes it cannot decode, which leaves
                            // that ImageView empty but still added. Invalid Base64 instead throws;
                            // the exception is caught below and stops the loop, so later pictures
                            // are not added.
                            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            ImageView imageView = new ImageView(getActivity());
                            // Lets the view adjust its bounds to keep the picture's aspect ratio.
                            imageView.setAdjustViewBounds(true);
                            imageView.setImageBitmap(decodedByte);
                            // The gallery name becomes the content description, which the tests
                            // read to identify a picture, for example "Sports Day" as the second
                            // image.
                            imageView.setContentDescription(galleryModels.get(i).getGalleryName());
                            llImages.addView(imageView);
                        }
                    } else {
                        Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // An exception stops the loop partway; the pictures already added stay.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GalleryResponse> call, Throwable t) {

            }
        });
    }

    private void CallVideoList() {
        GalleryInterface galleryInterface = APIClient.getClient().create(GalleryInterface.class);
        Call<VideoResponse> call = galleryInterface.CallVideoList(PreferenceManager.getStudentValue(getActivity()));
        call.enqueue(new Callback<VideoResponse>() {
            @Override
            public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                try {
                    if (response.body().isStatus()) {
                        ArrayList<VideoModel> videoModels = response.body().getData();
                        for (int i = 0; i < videoModels.size(); i++) {
                            // Copied into a final local so each listener captures its own id; the
                            // loop index cannot be used inside the anonymous class.
                            final String videoID = videoModels.get(i).getVideoID();
                            TextView tvVideo = new TextView(getActivity());
                            tvVideo.setText(videoModels.get(i).getTitle());
                            // The size is in scaled pixels, while the padding below is in raw
                            // pixels.
                            tvVideo.setTextSize(16);
                            tvVideo.setPadding(0, 24, 0, 24);
                            tvVideo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getActivity(), ViewVideoActivity.class);
                                    // The player screen takes the id from the "VIDEO" extra, so
                                    // both sides must use this key.
                                    intent.putExtra("VIDEO", videoID);
                                    startActivity(intent);
                                }
                            });
                            // Titles are appended in reply order, so child 1 is the second video,
                            // as the test expects.
                            llVideos.addView(tvVideo);
                        }
                    } else {
                        Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<VideoResponse> call, Throwable t) {

            }
        });
    }
}
