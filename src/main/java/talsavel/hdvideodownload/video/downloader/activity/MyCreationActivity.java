/*
 * Shows every entry of the "All Video Downloader" folder on external storage in a two-column grid,
 * or a message when there is none. onCreate starts a LoadCreationsTask. The task shows a modal
 * progress dialog, collects absolute paths into the shared paths list on a background thread, then
 * builds a CreationAdapter and dismisses the dialog. Entries are not filtered by type, so folders
 * are listed too.
 */
package talsavel.hdvideodownload.video.downloader.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import talsavel.hdvideodownload.video.downloader.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.CreationAdapter;

public class MyCreationActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView backButton;

    public TextView messageView;

    public RecyclerView recyclerView;

    /**
     * Appended to by the background thread and read in onPostExecute. It is never cleared, and
     * each activity instance loads it once.
     */
    public ArrayList<String> paths =  new ArrayList<>();

    public CreationAdapter adapter;

    public LoadCreationsTask loadTask;

    public class LoadCreationsTask extends AsyncTask {

        public ProgressDialog progressDialog;

        public LoadCreationsTask() {
        }

        public void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(MyCreationActivity.this);
            // Not cancelable, so back cannot dismiss it while the folder is read.
            this.progressDialog.setCancelable(false);
            this.progressDialog.setMessage("Please Wait...");
            this.progressDialog.show();
        }

        public Object doInBackground(Object[] params) {
            String path_files = Environment.getExternalStorageDirectory().getPath();

            File[] fList = new File(path_files + "/All Video Downloader/").listFiles();
            // A missing folder gives null from listFiles and leaves paths empty, which
            // onPostExecute treats the same as an empty folder.
            if (fList != null && fList.length != 0) {
                for (File file : fList) {
                    paths.add(file.getAbsolutePath());
                }
            }
            return null;
        }

        public void onPostExecute(Object o) {
            super.onPostExecute(o);
            // With no entries the message replaces the grid, but the adapter is still attached to
            // the hidden grid.
            if (paths.size() == 0) {
                messageView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            adapter = new CreationAdapter(paths, MyCreationActivity.this);
            // 2 columns, vertical, not reversed.
            recyclerView.setLayoutManager(new GridLayoutManager(MyCreationActivity.this, 2, RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            progressDialog.dismiss();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        this.backButton = (ImageView) findViewById(R.id.back);
        this.backButton.setOnClickListener(this);
        this.messageView = (TextView) findViewById(R.id.tv_message);
        this.recyclerView = (RecyclerView) findViewById(R.id.rv_my_creation);
        this.loadTask = new LoadCreationsTask();
        this.loadTask.execute();
    }

    /**
     * A listing still running when the screen goes (or turns) is cancelled, so its dialog is
     * dismissed here and not later on a window that is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.loadTask.cancel(true);
        this.loadTask.progressDialog.dismiss();
    }

    /**
     * The back image behaves like the system back button.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            onBackPressed();
        }
    }
}
