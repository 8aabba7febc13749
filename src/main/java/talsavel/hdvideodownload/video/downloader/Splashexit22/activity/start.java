package talsavel.hdvideodownload.video.downloader.Splashexit22.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import talsavel.hdvideodownload.video.downloader.R;
import talsavel.hdvideodownload.video.downloader.Splashexit22.View.ExpandableGridView;

import com.facebook.ads.AdSettings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdLoadRequest;
import unnamed.AppLinks;
import unnamed.ExitAdListener;
import unnamed.ExitApp;
import unnamed.ExitAppsAdapter;
import unnamed.ExitAppsClient;
import unnamed.ExitPrefs;
import unnamed.FullScreenAd;

/**
 * Entry screen with play, rate and more buttons above a grid of apps. The grid is built from the
 * stored server response, which is fetched again when the response is 6 or more hours old.
 */
public class start extends AppCompatActivity {

    /**
     * Set only by a successful fetch. It stops showExitApps from fetching again for an oversized
     * or unreadable list, so the activity retries at most once.
     */
    public boolean exitResponseReceived = false;//if true then no need to get response

    public int hoursSinceExit;//Hours since the exit app list was last fetched.

    public ArrayList<ExitApp> apps = new ArrayList<>();//ArrayList of App Names and their preview image and App Link
    public ExitPrefs store;//To Store data for first Time without waiting for the response from server.
    public ImageView playButton, rateButton, moreButton;
    public ExpandableGridView gridView;//GridView For Exit App Screen
    public FullScreenAd interstitialAd;//Interstitial AdMob Ad.

    /**
     * Starts the fetch on a new thread. A successful fetch stores the response and its time, then
     * goes back through checkExitInterval to show it.
     */
    public final void loadExitApps() {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {

                ExitAppsClient.fetch("", "exit_22/192",
                        false, new ExitAppsClient.Callback() {
                            @Override
                            public void onSuccess(int statusCode, String response) {
                                // This must be set before checkExitInterval runs below, so that a
                                // rejected list does not start another fetch.
                                exitResponseReceived = true;
                                System.out.println("Response-" + response);
                                System.out.println("Code-" + statusCode);
                                //saving Exit App response to local store
                                store.put("exit_json",response);
                                //saving the time of this fetch
                                Calendar calendar = Calendar.getInstance();
                                // This pattern must match the one parsed in checkExitInterval. The
                                // freshly saved time gives 0 hours there, so the new list is shown
                                // straight away.
                                String dateStarted = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(calendar.getTime());
                                store.put("time_of_get_app_EXIT",dateStarted);
                                checkExitInterval();
                            }

                            // On failure nothing is stored and the grid keeps whatever it already
                            // shows.
                            @Override
                            public void onFailure(int statusCode, String response) {

                            }

                        });

            }
        });
        t.start();
    }

    /**
     * Chooses between the stored list and a new fetch. For example, if the list was saved at 10:00
     * and it is now 15:59, the 5 h 59 min gap gives 5 and the stored list is shown. At 16:00 the
     * gap gives 6, and the list is fetched if a network is up.
     */
    public final void checkExitInterval() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String current = sdf.format(calendar.getTime());//Getting Current time
        // If no time is stored or it cannot be parsed, the catch sets 0 hours. The stored-list
        // path then runs, and that path fetches when the stored JSON is empty.
        String old = store.get("time_of_get_app_EXIT");// Get last fetch time from store
        try {
            // Parsing the current time back through the same format drops its milliseconds, so
            // both dates have the same precision.
            Date currentDate = sdf.parse(current);
            Date oldDate = sdf.parse(old);
            long difference = currentDate.getTime() - oldDate.getTime();
            // Integer division truncates. If the clock moved backwards the result is negative,
            // which fails the first test and triggers a fetch when online.
            hoursSinceExit = (int) (difference / (1000 * 60 * 60));//Getting difference in Hours.
        } catch (Exception e) {
            e.printStackTrace();
            hoursSinceExit = 0;
        }
        if (hoursSinceExit >= 0 && hoursSinceExit < 6) {//if difference is between 0 and 6 then show saved app List immediately without waiting for response.
            //and no need to get new List.
            showExitApps();
        } else if (isNetworkAvailable()) {//else get new ApplictList
            loadExitApps();
        } else {//or show saved one
            showExitApps();
        }
    }

    /**
     * Fills the grid from the stored JSON "data" array. Lists of 40 or more entries, and unreadable
     * ones, are rejected, and an empty store triggers a fetch.
     */
    public final void showExitApps() {
        //getting saved response from store
        String response = store.get("exit_json");
        //Creating ArrayList of App Names and Preview Images and their App Links.
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject exitJsonObject = new JSONObject(response);
                JSONArray exitJsonArray = exitJsonObject.getJSONArray("data");
                if (exitJsonArray.length() < 40) {
                    apps.clear();
                    cachedApps.clear();
                    // Any entry missing a key throws JSONException. The loop stops before the
                    // adapter is set, apps keeps only the entries read so far, and the list is
                    // fetched again.
                    for (int i = 0; i < exitJsonArray.length(); i++) {
                        JSONObject dataObject = exitJsonArray.getJSONObject(i);
                        String name = dataObject.getString("application_name");
                        String applicationLink = dataObject.getString("application_link");
                        String iconUrl = dataObject.getString("icon");
                        // The "icon" value is appended to the app server's image path to form the
                        // icon URL.
                        apps.add(new ExitApp(ExitAppsClient.serverUrl() + "images/" + iconUrl, name, applicationLink));
                    }
                    // The adapter shares the apps list, so a grid position indexes apps directly
                    // in the click listener.
                    final ExitAppsAdapter adapter = new ExitAppsAdapter(this, apps);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            gridView.setAdapter(adapter);//Setting Adapter and Showing list
                        }
                    });

                }else if (!exitResponseReceived) {
                    //if response has 40 or more Lists then Ignore that Response
                    //hit the server again for valid List
                    loadExitApps();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (!exitResponseReceived) {
                    //an unreadable stored response is fetched again, as a rejected one is
                    loadExitApps();
                }
            }

        } else {
            //response nhi aya and saving store se nhi kr paa rhe
            //Get Response directly
            loadExitApps();
        }

        //OnItemClick of GridView

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The link is whatever the server sent and is handed to ACTION_VIEW as-is.
                Uri uri = Uri.parse(apps.get(position).link);//Getting App Link from Position
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No activity can handle the link. The message assumes the link is a store
                    // link.
                    Toast.makeText(start.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    /**
     * A network that is still connecting counts as available. getActiveNetworkInfo gives null when
     * there is no default network.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    public ArrayList<ExitApp> cachedApps = new ArrayList<>();

    /**
     * Order matters: store and gridView must both be set before checkExitInterval, which reads the
     * store and writes to the grid.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);


        //Adding TestDevice
        AdSettings.addTestDevice(getResources().getString(R.string.device_id));

        //Full Screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Initializing Persistent Storage
        store = ExitPrefs.getInstance(this);
        //Initiallizing Interstitial Ad fetching
        FullScreenAd interstitialAd = new FullScreenAd(this);
        interstitialAd.setUnitId(getString(R.string.AdMob_InterstitialAd));
        interstitialAd.setListener(new ExitAdListener(this));
        this.interstitialAd=interstitialAd;
        // Loading starts only after the unit id and listener are set.
        interstitialAd.load(new AdLoadRequest.Builder().build());

        //finding views.
        playButton = (ImageView) findViewById(R.id.iv_play);
        rateButton = (ImageView) findViewById(R.id.ic_rate);
        moreButton = (ImageView) findViewById(R.id.ic_more);


        playButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                startActivity(new Intent(start.this, Splash2Activity.class));
                // The ad is shown only if it already finished loading; otherwise navigation
                // continues without it.
                if (start.this.interstitialAd != null && start.this.interstitialAd.isLoaded()) {
                    start.this.interstitialAd.show();
                }
                // Removes this screen, because back is ignored here and the new screen would
                // otherwise return to it.
                finish();
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=talsavel.hdvideodownload.video.downloader");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Opens the store page in a new task that replaces any existing task for the
                // target.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(start.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only this button checks connectivity; the rate button opens its link regardless.
                if (isNetworkAvailable()) {
                    Uri uri = Uri.parse(AppLinks.moreApps);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(start.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(start.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Must be assigned before checkExitInterval, which sets the adapter and click listener on
        // it.
        gridView = (ExpandableGridView) findViewById(R.id.gvAppList);
        gridView.setExpanded(true);

        //Checking interval since the last fetch
        checkExitInterval();


    }

    /**
     * Back does nothing, so this screen is left only through its buttons.
     */
    @Override
    public void onBackPressed() {

    }
}
