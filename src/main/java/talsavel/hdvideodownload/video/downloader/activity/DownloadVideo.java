/*
 * Lists the MP4 files in the "All Video Downloader" folder of external storage, newest first, and
 * shows them in a list. Each resume starts a LoadVideosTask. Its onPreExecute shows a progress
 * dialog. Its doInBackground reads the folder and fills the shared videos field with name, format,
 * path, duration and modification date. Its onPostExecute then either shows a toast or hands
 * videos to a new MyAdapterDownload. The return value links the last two steps: "OK" means the
 * folder is missing or empty, and null means the list was built.
 */
package talsavel.hdvideodownload.video.downloader.activity;

import android.app.ProgressDialog;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import talsavel.hdvideodownload.video.downloader.R;
import talsavel.hdvideodownload.video.downloader.adapters.MyAdapterDownload;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

import unnamed.RegexUtils;
import unnamed.VideoItem;

public class DownloadVideo extends AppCompatActivity {

    public ListView videoList;

    public ProgressDialog progressDialog;

    /**
     * Filled by doInBackground off the main thread and read by onPostExecute on it. Each load that
     * finds files replaces it with a new list.
     */
    public ArrayList<VideoItem> videos;

    // The Adapter To Display The Videos On The Listview
    public MyAdapterDownload adapter;

    public class LoadVideosTask extends AsyncTask<Void,Void,String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // A load started by an earlier resume may still be running: its dialog goes first.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = new ProgressDialog(DownloadVideo.this);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.show();

        }
        /**
         * Orders files by modification time, newest first: with times 2000 and 1000, the file at
         * 2000 compares as smaller and sorts ahead. Both arguments are cast to File, so it only
         * suits arrays of File.
         */
        public class ModifiedTimeComparator implements Comparator {
            public int compare(Object o1, Object o2) {
                if (((File) o1).lastModified() > ((File) o2).lastModified()) {
                    return -1;
                } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {
                    return +1;
                } else {
                    return 0;
                }
            }
        }
        @Override
        public String doInBackground(Void... voids) {

            RegexUtils.getInstance();
            String files_path = Environment.getExternalStorageDirectory() + File.separator + "All Video Downloader";

            // Read All Files From The Folder
            File[] fList = new File(files_path).listFiles();
            // listFiles gives null when the folder does not exist or cannot be read, and that
            // counts as having no videos.
            if (fList == null) {
                return "OK";
            }
            // Sort the files by Last Modified Date, newest first
            Arrays.sort(fList, new ModifiedTimeComparator());

            if (fList.length <= 0) {
                return "OK";
            }

            videos = new ArrayList<VideoItem>();

            // For Each Video in this folder
            for (File f : fList) {

                // If This Video Isn't A Directory, Load It Into The List.
                if (!f.isDirectory()) {

                    String video_name = f.getName();
                    // Takes the text after the last dot. For "clip.MP4" the format is "MP4", which
                    // passes the lower-case check below, and the name becomes "clip".
                    String video_format = video_name.substring(video_name.lastIndexOf(".")+1,video_name.length());

                    if (video_format.toLowerCase().equals("mp4")){

                        video_name = video_name.substring(0, video_name.lastIndexOf("."));
                        String video_path = f.getPath();
                        File path = new File(video_path);
                        Uri uri = Uri.fromFile(path);

                        long duration;
                        MediaMetadataRetriever mm = new MediaMetadataRetriever();
                        // The duration metadata is a millisecond count held as text. Any failure
                        // to open the file or parse the value, including missing metadata, leaves
                        // duration at 0, so one bad file does not stop the listing.
                        try {
                            mm.setDataSource(DownloadVideo.this, uri);
                            duration = Long.parseLong(mm.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                        } catch (Exception e) {
                            e.printStackTrace();
                            duration = 0L;
                        } finally {
                            // Runs whether or not reading succeeded, so each retriever is released
                            // before the next file.
                            try {
                                mm.release();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        long fileDateinMillis = new File(video_path).lastModified();

                        Date lastModDate = new Date(fileDateinMillis);

                        videos.add(new VideoItem(video_name,video_format,video_path,duration,lastModDate));


                    }

                }
            }

            // null means the folder held files, even if none was an MP4; the adapter then gets an
            // empty list.
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            if (progressDialog!=null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            // A non-null result is the "OK" from an absent or empty folder; any adapter set by an
            // earlier load stays in place.
            if (result != null) {
                Toast.makeText(DownloadVideo.this, "You do not have any video!", Toast.LENGTH_SHORT).show();
            }
            else{

                adapter = new MyAdapterDownload(DownloadVideo.this, videos);

                videoList.setAdapter(adapter);
            }

        }

    }

    // Called When Pressed BACK Button
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    // When You Come From Back to this Activity
    @Override
    public void onPostResume() {
        // Runs after every resume, including the first one after onCreate, so the list is rebuilt
        // each time the screen returns.
        super.onPostResume();

        // Reload the List
        new LoadVideosTask().execute();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_download);

        getSupportActionBar().setTitle("Downloads");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        videoList = findViewById(R.id.downloadList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still open when the screen goes is dismissed and dropped, so it is not left on
        // a destroyed window.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog=null;
        }
    }


    @Override
    public boolean onNavigateUp() {
        // Up behaves like back: onBackPressed finishes the activity before the default up handling
        // runs.
        onBackPressed();
        return super.onNavigateUp();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home finishes directly, without the back action the back button makes.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
