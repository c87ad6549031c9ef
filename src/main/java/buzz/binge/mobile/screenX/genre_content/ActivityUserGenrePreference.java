/*
 * Lets a user pick interest genres from a two-column grid and saves them to the customer profile.
 * onCreate loads the genre list when the network is up, and a successful load creates the
 * GenreAdapter that records the user's taps. The next button posts the selected genre ids as
 * multipart fields and, on success, opens DashBoard and finishes. Skip opens DashBoard without
 * saving. One non-cancelable FetchingDialog covers both requests, and the back button does nothing
 * on this screen.
 */
package buzz.binge.mobile.screenX.genre_content;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import buzz.binge.mobile.R;
import buzz.binge.mobile.analytices.BingeAnalyticsEvents;
import buzz.binge.mobile.model.customer.CustomerInformationModel;
import buzz.binge.mobile.model.genre.Genre;
import buzz.binge.mobile.network.APIInterface;
import buzz.binge.mobile.screenX.baseclass.BaseActivity;
import buzz.binge.mobile.screenX.dashboard.DashBoard;
import buzz.binge.mobile.screenX.movie_details.FetchingDialog;
import buzz.binge.mobile.utils.AppUtils;
import buzz.binge.mobile.utils.Utility;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityUserGenrePreference extends BaseActivity {

    RecyclerView list_of_genre;
    TextView nextBtn,skipTV;
    private APIInterface apiInterface;
    private GenreAdapter genreAdapter;
    /**
     * One progress dialog shared by both requests: shown before each call and dismissed in its
     * callbacks.
     */
    private FetchingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_genre);

        apiInterface = APIInterface.Companion.create(this);
        list_of_genre=(RecyclerView)findViewById(R.id.list_of_genre);
        list_of_genre.setLayoutManager(new GridLayoutManager(this,2));
        list_of_genre.addItemDecoration(new GridSpacingItemDecoration(2,40,false));
        nextBtn=(TextView)findViewById(R.id.next_text);

        dialog = new FetchingDialog(this);
        // A transparent window background, so only what the dialog's layout draws is visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);

        // The skip control is the view with id search.
        skipTV=(TextView)findViewById(R.id.search);
        skipTV.setOnClickListener(v -> {
            // finish removes this screen, so going back from DashBoard does not return here.
            startActivity(new Intent(getBaseContext(), DashBoard.class));
            finish();
        });


        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // genreAdapter stays null until loadAllGenre succeeds. Until then a tap loads the
                // genres again, or reports that there is no network.
                try {
                    if (genreAdapter == null) {
                        if (AppUtils.Companion.isNetworkAvailable(getBaseContext())) {
                            loadAllGenre();
                        } else {
                            showMessageDialog(getString(R.string.no_internet), getString(R.string.no_internet_msg));
                        }
                    } else if (genreAdapter.getInterestGenreList() != null && genreAdapter.getInterestGenreList().size() > 0) {
                        if (AppUtils.Companion.isNetworkAvailable(getBaseContext())) {
                            postGenreList();
                        } else {
                            showMessageDialog(getString(R.string.no_internet), getString(R.string.no_internet_msg));
                        }
                    } else {
                        Toast.makeText(getBaseContext(), "Choose some interest", Toast.LENGTH_LONG).show();
                    }
                }catch (Exception e){}

            }
        });



        // Initial load. Without a network the user sees the no-internet dialog and can retry by
        // tapping next, since the adapter is still null.
        if (AppUtils.Companion.isNetworkAvailable(this)) {
            loadAllGenre();
        } else {
            showMessageDialog(getString(R.string.no_internet), getString(R.string.no_internet_msg));
        }
    }

    void loadAllGenre() {

        dialog.show();

        apiInterface.getAllGenre(Utility.getCustomerTokenFromPrefer(this)).enqueue(new Callback<Genre>() {
            @Override
            public void onResponse(Call<Genre> call, Response<Genre> response) {
                try {
                    dialog.dismiss();
                    // Only exactly 200 counts as success here; other 2xx codes fall into the
                    // generic error branch.
                    if (response.code() == 200) {
                        Genre genre = response.body();

                        // With no genres nothing can be chosen, so next is hidden. The adapter is
                        // still set and shows an empty grid.
                        if (genre.getGenres().size() == 0) {
                            nextBtn.setVisibility(View.GONE);
                        }

                        genreAdapter = new GenreAdapter(ActivityUserGenrePreference.this, genre.getGenres());
                        list_of_genre.setAdapter(genreAdapter);

                    } else if (response.code() == 401) {
                        // After a failed load next is hidden, leaving skip as the way forward.
                        nextBtn.setVisibility(View.GONE);
                        showUnSuccessfulResultDialog(401, false);
                    } else {
                        nextBtn.setVisibility(View.GONE);
                        showUnSuccessfulResultDialog(null, true);

                    }
                } catch (Exception e) {
                    // A 200 response with a null body throws at getGenres and ends here, with the
                    // dialog already dismissed and next still visible.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<Genre> call, Throwable t) {
                nextBtn.setVisibility(View.GONE);
                dialog.dismiss();
                showUnSuccessfulResultDialog(null, true);
            }

        });

    }


    private void postGenreList() {
        try {
            // Counter that gives each selected genre its own indexed field name.
            int i = 0;

            dialog.show();

            HashMap<String, RequestBody> fields = new HashMap<>();

            HashMap<Integer, String> map = genreAdapter.getInterestGenreList();

            // HashMap iteration order is unspecified, so the indices follow map order and not the
            // order of taps. For example, selecting ids 7 and 3 fills genre[0] and genre[1] in
            // whatever order the map yields them.
            for (Map.Entry<Integer, String> entry : map.entrySet()) {

                System.out.println(entry.getKey() + " " + entry.getValue());

                fields.put("genre[" + i + "]", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(entry.getKey())));

                i++;

                // One analytics event per selected genre, sent before the request and regardless
                // of its outcome.
                BingeAnalyticsEvents.Companion.getInstance().trackContentCategory(this, entry.getValue());


            }

            fields.put("os_type", RequestBody.create(MediaType.parse("text/plain"), "android"));


            // The customer id read from preferences is parsed to int; a parse failure is caught by
            // the outer catch.
            apiInterface.updateCustomerProfilePartMap(Utility.getCustomerTokenFromPrefer(this),
                    Integer.parseInt(Utility.getCustomerIdFromPrefer(this)), fields).enqueue(new Callback<CustomerInformationModel>() {
                @Override
                public void onResponse(Call<CustomerInformationModel> call, Response<CustomerInformationModel> response) {
                    try {
                        // Dismissing the dialog of an activity that is finishing can throw, so it
                        // is dismissed only while the owning BaseActivity is still running. The
                        // cast throws if the context is not a BaseActivity, and the catch below
                        // takes it.
                        if (!BaseActivity.class.cast(nextBtn.getContext()).isFinishing()) {
                            dialog.dismiss();
                        }
                        if (response.isSuccessful()) {

                            startActivity(new Intent(getBaseContext(), DashBoard.class));
                            finish();
                        } else if (response.code() == 401) {
                            showUnSuccessfulResultDialog(401, false);
                        } else {
                            showUnSuccessfulResultDialog(null, true);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CustomerInformationModel> call, Throwable t) {
                    try {
                        dialog.dismiss();
                        showUnSuccessfulResultDialog(null, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * An empty override that does not call super, so the back button has no effect on this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
