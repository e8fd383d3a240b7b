/*
 * Lets the student pick an image from the device and upload it into one of their server-side
 * galleries. initUI starts loading the gallery names and fills the spinner from strGalleryModel. A
 * spinner selection copies the id at the same position in galleryNameListModels into strGalleryId,
 * so the two lists must stay index-aligned. Tapping the image opens the system picker, and
 * onActivityResult resolves the picked item to a file path in mediaPath and previews it. The
 * upload button sends mediaPath, strGalleryId and the stored student value as a multipart request.
 */
package comm.vsixty.rgrschools.Fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import comm.vsixty.rgrschools.API.APIClient;
import comm.vsixty.rgrschools.API.Interface.GalleryInterface;
import comm.vsixty.rgrschools.API.Model.GalleryNameListModel;
import comm.vsixty.rgrschools.API.Response.GalleryNameListResponse;
import comm.vsixty.rgrschools.API.Response.ImageUploadResponse;
import comm.vsixty.rgrschools.MainActivity;
import comm.vsixty.rgrschools.PreferenceManager.PreferenceManager;
import comm.vsixty.rgrschools.R;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadImageFragment extends Fragment {
    /**
     * ivProfileImage is both the tap target that opens the picker and the preview of the chosen
     * image. ivProfileImagetwo is hidden once a path is resolved.
     */
    ImageView ivAddGalleryName, ivProfileImage, ivProfileImagetwo;
    /**
     * Both fields stay null until set: strGalleryId by a spinner selection, mediaPath by a
     * successful pick.
     */
    String strGalleryId, mediaPath;
    Spinner spGalleryName;
    TextView tvhint;
    Button btUploadPhoto;
    ArrayList<GalleryNameListModel> galleryNameListModels = new ArrayList<>();
    /**
     * The ArrayAdapter keeps a reference to this list, so it must be changed in place rather than
     * reassigned for the spinner to see new names.
     */
    ArrayList<String> strGalleryModel = new ArrayList<>();
    ArrayAdapter galleryAdapter;
    ProgressBar progressbar;

    public UploadImageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upload_image, container, false);
        initUI(view);
        return view;
    }

    private void initUI(View view) {

        // The request goes out before galleryAdapter is created. The callback can still use the
        // adapter because it runs only after initUI has finished.
        CallGalleryNameList();
        ivProfileImagetwo = view.findViewById(R.id.ivProfileImagetwo);
        ivProfileImage = view.findViewById(R.id.ivProfileImage);
        ivAddGalleryName = view.findViewById(R.id.ivAddGalleryName);
        spGalleryName = view.findViewById(R.id.spGalleryName);
        tvhint = view.findViewById(R.id.tvhint);
        btUploadPhoto = view.findViewById(R.id.btUploadPhoto);
        progressbar = view.findViewById(R.id.progressbar);


        galleryAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item, strGalleryModel);
        galleryAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spGalleryName.setAdapter(galleryAdapter);
        spGalleryName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes both lists. They line up because strGalleryModel is rebuilt
                // from galleryNameListModels in the same order.
                strGalleryId = galleryNameListModels.get(position).getId();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ivAddGalleryName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        btUploadPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Without a picked image, a tap does nothing and shows no message.
                    if (mediaPath != null) {
                        progressbar.setVisibility(View.VISIBLE);
                        CallImageUpload(strGalleryId);
                    }

                } catch (Exception e) {
                    // No gallery chosen, as when the gallery list did not load: nothing is sent.
                    progressbar.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "Please select a gallery", Toast.LENGTH_SHORT).show();
                }

            }
        });
        ivProfileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The return value is ignored. Every branch opens the picker whether or not
                // permission is held.
                isStoragePermissionGranted();
                // The hint is hidden and the upload button shown as soon as the picker opens, even
                // if the user then cancels.
                tvhint.setVisibility(View.GONE);
                btUploadPhoto.setVisibility(View.VISIBLE);


            }
        });
    }


    private void CallImageUpload(String strGalleryId) {
        GalleryInterface mGalleryInterface = APIClient.getClient().create(GalleryInterface.class);
        File file = new File(mediaPath);
        // Parsing any Media type file
        RequestBody requestBody = RequestBody.create(MediaType.parse("*/*"), file);

        // Sends three parts in the order callUploadImage declares them: the student value as plain
        // text, the file, and the gallery id as plain text.
        Call<ImageUploadResponse> mImageUploadResponse = mGalleryInterface.callUploadImage(RequestBody.create(MediaType.parse("text/plain"), PreferenceManager.getStudentValue(getActivity())), requestBody, RequestBody.create(MediaType.parse("text/plain"), strGalleryId));
        mImageUploadResponse.enqueue(new Callback<ImageUploadResponse>() {
            @Override
            public void onResponse(Call<ImageUploadResponse> call, Response<ImageUploadResponse> response) {
                try {
                    progressbar.setVisibility(View.GONE);
                    // Only the HTTP status is checked and the body is never read, so any 2xx reply
                    // counts as success.
                    Toast.makeText(getActivity(), response.isSuccessful() ? "Successfully inserted" : "Upload failed", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    progressbar.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "Upload failed", Toast.LENGTH_SHORT).show();
                    // An error here opens a new MainActivity on top of the current screen.
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<ImageUploadResponse> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "Upload failed", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
            }
        });
    }

    private boolean isStoragePermissionGranted() {
        // Runtime permission checks apply from API 23 (M). Below that, permissions are granted at
        // install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.d("TAG", "Permission is granted first");
                dispatchTakePictureIntent();
                return true;
            } else {
                dispatchTakePictureIntent();
                Log.d("TAG", "Permission is revoked");
                // The picker has already been launched before this request. The request goes
                // through the activity, so its result reaches the activity's
                // onRequestPermissionsResult, not this fragment.
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            Log.d("TAG", "Permission is granted");
            dispatchTakePictureIntent();
            return true;
        }
    }

    private void dispatchTakePictureIntent() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 0 is the value onActivityResult tests. Starting from the fragment routes
        // the result back here.
        startActivityForResult(photoPickerIntent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // A cancelled pick, or any other request code, lands in the else branch and shows the
            // "haven't picked" toast.
            if (requestCode == 0 && resultCode == Activity.RESULT_OK && null != data) {
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // ContentResolver.query may return null, and a missing DATA column makes
                // getColumnIndex return -1. Either case throws in the lines below and ends in the
                // catch toast.
                Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                mediaPath = cursor.getString(columnIndex);
                cursor.close();

                // The DATA column can hold null. The preview and mediaPath then stay unusable, and
                // the upload button does nothing.
                if (mediaPath != null) {
                    ivProfileImagetwo.setVisibility(View.GONE);
                    // Decodes the image at full size with no downsampling.
                    ivProfileImage.setImageBitmap(BitmapFactory.decodeFile(mediaPath));
                    ivProfileImage.setVisibility(View.VISIBLE);
                }
            } else {
                Toast.makeText(getActivity(), "You haven't picked Image/Video", Toast.LENGTH_LONG).show();

            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_LONG).show();
        }


    }

    private void CallGalleryNameList() {
        GalleryInterface mGalleryInterface;
        Call<GalleryNameListResponse> mResponseCall;

        mGalleryInterface = APIClient.getClient().create(GalleryInterface.class);
        mResponseCall = mGalleryInterface.CallGalleryNameList(PreferenceManager.getStudentValue(getActivity()));
        mResponseCall.enqueue(new Callback<GalleryNameListResponse>() {
            @Override
            public void onResponse(Call<GalleryNameListResponse> call, Response<GalleryNameListResponse> response) {
                try {
                    // An empty list leaves the spinner empty. A null body throws into the catch,
                    // which shows a toast.
                    if (response.body().getData().size() > 0) {
                        // Replaces the reference, so spinner positions from now on map into the
                        // server's list.
                        galleryNameListModels = response.body().getData();
                        strGalleryModel.clear(); // the names outlive a recreated view
                        for (int i = 0; i < galleryNameListModels.size(); i++) {
                            strGalleryModel.add(galleryNameListModels.get(i).getName());
                        }
                        // When no names arrive, strGalleryId stays null. An upload tap then ends
                        // in the existing catch in the button handler.
                        galleryAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GalleryNameListResponse> call, Throwable t) {
                Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });

    }


}
