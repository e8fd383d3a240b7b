package comm.vsixty.rgrschools.API.Response;

// The upload reply's body is not read; only the call's outcome matters.
public class ImageUploadResponse {
}
