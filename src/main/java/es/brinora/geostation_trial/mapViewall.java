/*
 * Shows every located row of one project as a marker on a Google map. onCreate takes the project
 * name from the "project" extra and loads its rows from ProjectDatabase. It keeps only rows whose
 * column 5 is set and places a marker at columns 5 and 6 of each. The positions list gathered here
 * feeds zoomToBounds, which builds boundsBuilder, and the centre button then reuses it. A spinner
 * changes the map type, and tapping an info window opens RmrMain for that marker and closes this
 * screen.
 */
package es.brinora.geostation_trial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import unnamed.OfflineRowProvider;
import unnamed.ProjectDatabase;
import unnamed.MapLayoutListener;
import android.support.v4.app.FragmentActivity;

public class mapViewall extends FragmentActivity implements GoogleMap.OnInfoWindowClickListener, View.OnClickListener, AdapterView.OnItemSelectedListener
{

    Context context;
    Button centerButton;
    Spinner layerSpinner;
    private GoogleMap map;
    private ProjectDatabase projectDatabase;
    ArrayList<String[]> rows;
    private String[] markerTitles;
    private String[] markerSnippets;
    private String[] markerCodes;
    public LatLngBounds.Builder boundsBuilder;
    /**
     * Filled in row order in onCreate; zoomToBounds and the centre button both depend on it being
     * complete.
     */
    List positions = new ArrayList();
    private String projectName;

    public static GoogleMap getMap(mapViewall activity)
    {
        return activity.map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.map_all);

        // Requires the launching intent to carry extras with a "project" entry; without extras
        // getExtras returns null and this line throws.
        this.projectName = getIntent().getExtras().getString("project");

        this.context = this;

        // Must run before markers are added; if the fragment yields no map, map stays null and
        // addMarker fails.
        initMap();

        MapsInitializer.initialize(this.context);

        this.layerSpinner = ((Spinner)findViewById(R.id.mapview));
        ArrayAdapter layerAdapter = ArrayAdapter.createFromResource(this, R.array.map_types, android.R.layout.simple_spinner_item);
        layerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.layerSpinner.setAdapter(layerAdapter);
        this.layerSpinner.setOnItemSelectedListener(this);
        this.centerButton = ((Button)findViewById(R.id.map_center));
        this.centerButton.setOnClickListener(this);

        this.projectDatabase = new ProjectDatabase(this);
        this.projectDatabase.open();
        ArrayList<String[]> projectRows = this.projectDatabase.getProjectRows(getIntent().getExtras().getString("project"));
        this.projectDatabase.close();
        int rowCount = projectRows.size();
        Log.i("tam1", String.valueOf(rowCount) + " ");
        this.rows = new ArrayList<String[]>();
        int j = 0;
        // Keep only rows that have coordinates
        for (int i = 0; i < rowCount; i++)
        {
            Log.i("DataArray_", String.valueOf(i) + " " + Arrays.toString(projectRows.get(i)) + "|" + projectRows.size());
            // Rows with no value in column 5 are dropped. A kept row must also hold a parseable
            // number in column 6, or Float.valueOf below throws.
            if (projectRows.get(i)[5] != null)
            {
                this.rows.add(projectRows.get(i));
                Log.i("DataArray_added", String.valueOf(i) + " " + Arrays.toString(projectRows.get(i)));
                j++;
            }
        }

        Log.i("tam2", String.valueOf(this.rows.size()) + " ");

        int markerCount = this.rows.size();
        this.markerTitles = new String[markerCount];
        this.markerSnippets = new String[markerCount];
        this.markerCodes = new String[markerCount];

        for (int i = 0; i < markerCount; i++)
        {

            Log.i("DataArray-after", String.valueOf(i) + " " + Arrays.toString(this.rows.get(i)) + "|" + this.rows.size());

            // Coordinates go through float, so a stored "40.4167" becomes about 40.4167 with float
            // precision.
            LatLng position = new LatLng(Float.valueOf(this.rows.get(i)[5]).floatValue(), Float.valueOf(this.rows.get(i)[6]).floatValue());
            this.positions.add(position);

            this.markerTitles[i] = ("RMR: " + this.rows.get(i)[27]);
            this.markerSnippets[i] = this.rows.get(i)[9];
            this.markerCodes[i] = this.rows.get(i)[4];

            Log.e("Marker", i + "|" + this.markerTitles[i] + "|" + this.markerSnippets[i] + "|" + this.markerCodes[i] + "|");

            // The marker's title is column 2. Its snippet joins "RMR: " plus column 27 with column
            // 9 on a second line.
            addMarker(this.map, position, this.rows.get(i)[2], this.markerTitles[i] + "\n" + this.markerSnippets[i]);

            Log.i("ImageURL", this.rows.get(i)[1] + " " + this.rows.get(i)[4]);
        }

        // Registers this activity as the listener whose a(Marker) opens RmrMain.
        this.map.setInfoWindowAdapter(new OfflineRowProvider(getLayoutInflater(), this.context, this.projectName));
        this.map.setOnInfoWindowClickListener(this);

        zoomToBounds();
    }

    private void addMarker(GoogleMap map, LatLng position, String title, String snippet)
    {
        // Every marker uses the same drawable icon.
        map.addMarker(new MarkerOptions().position(position).title(title).snippet(snippet).icon(BitmapDescriptorFactory.fromResource(R.drawable.marker)));
    }

    @Override
    public void onInfoWindowClick(Marker info)
    {
        Intent intent = new Intent(this.context, RmrMain.class);
        intent.putExtra("project", this.projectName);
        intent.putExtra("WoKommeIchHer", "mv");
        // The marker title, column 2 of its row, is what identifies the calculation for RmrMain.
        intent.putExtra("calculation", info.getTitle());
        this.context.startActivity(intent);
        // Finishing removes the map from the back stack, so going back from RmrMain skips it.
        finish();
    }

    public void zoomToBounds()
    {
        // LatLngBounds.Builder.build throws IllegalStateException when nothing was included, so
        // the later camera moves need at least one located row.
        this.boundsBuilder = new LatLngBounds.Builder();
        Iterator iterator = this.positions.iterator();
        while (iterator.hasNext())
            this.boundsBuilder.include((LatLng)iterator.next());
        View mapView = findViewById(R.id.map);
        if (mapView.getViewTreeObserver().isAlive())
            mapView.getViewTreeObserver().addOnGlobalLayoutListener(new MapLayoutListener(this));
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        initMap();
    }

    private void initMap()
    {
        // The null check makes repeat calls from onResume harmless once a map has been obtained.
        if (this.map != null)
            return;
        // getMap can return null, for example when Google Play services are unavailable, in which
        // case onMapReady is skipped.
        this.map = ((SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
        if (this.map != null)
            onMapReady();
    }

    private void onMapReady()
    {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        setMapLayer((String) parent.getItemAtPosition(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }

    private void setMapLayer(String layerName)
    {
        // Compares the spinner's label with four string resources and sets a map type for each.
        // Any other label is only logged.
        if (layerName.equals(getString(R.string.Map_Normal)))
            this.map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        else if (layerName.equals(getString(R.string.Map_Terrain)))
            this.map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        else if (layerName.equals(getString(R.string.Map_Satellite)))
            this.map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        else if (layerName.equals(getString(R.string.Map_Hybrid)))
            this.map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        else
            Log.i("LDA", "Error setting layer with name " + layerName);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            default:
                break;
            case R.id.map_center:
                Log.e("Touched", "bMapCenter");
                // Re-fits the camera to all markers with 75 pixels of padding. This reuses the
                // builder from zoomToBounds rather than rebuilding it.
                this.map.moveCamera(CameraUpdateFactory.newLatLngBounds(this.boundsBuilder.build(), 75));
        }
    }


}
