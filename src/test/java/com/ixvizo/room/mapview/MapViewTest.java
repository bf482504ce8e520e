/*
 * Plays the RN host for the map view package: it creates the view through OPMapViewPackage's view
 * manager, sets props as a ReactStylesDiffMap and sends commands by string id. HostUIManager hands
 * out a proxy event dispatcher that records the name of each dispatched event. picture() serves
 * PNGs from one loopback HttpServer, which it starts on first use. dropView() drops the view
 * through the manager and stops that server after each test. runUntil moves real time and
 * main-looper time forward together, so that image downloads and animations can finish.
 */
package com.ixvizo.room.mapview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.ixvizo.room.mapview.view.IMapImageView;
import com.ixvizo.room.mapview.view.MapContainer;
import com.ixvizo.room.mapview.view.MapViewContainer;
import com.ixvizo.room.mapview.view.mapView.DispatchTouchMapViewContainer;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Does the RN host's part: creates the view through the package's view manager, sets props as
 * ReactStylesDiffMap and sends commands by string id, as the UI manager does for JS.
 */
@RunWith(RobolectricTestRunner.class)
public class MapViewTest {

    /**
     * Names of all events dispatched by the view, in the order they were dispatched.
     */
    private final List<String> events = new ArrayList<>();
    private OPMapViewManager manager;
    private MapViewContainer view;
    /**
     * Created on the first call to picture(), and left null when a test serves no image.
     */
    private HttpServer images;

    /** The UI manager of the host; events that the view sends are recorded by name. */
    private class HostUIManager extends UIManagerModule {
        HostUIManager(ReactApplicationContext context) {
            // Registered with no view managers; only its event dispatcher is used here.
            super(context, Collections.<ViewManager>emptyList(), 0);
        }

        @Override
        public EventDispatcher getEventDispatcher() {
            // Each call returns a new proxy; dispatchEvent records the event name, and every other
            // method does nothing and returns null.
            return (EventDispatcher) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class[]{EventDispatcher.class}, (proxy, method, args) -> {
                        if (method.getName().equals("dispatchEvent")) {
                            events.add(((Event) args[0]).getEventName());
                        }
                        return null;
                    });
        }
    }

    /** Serves a PNG of the given size over loopback HTTP, as the cloud serves floor plans; returns its URL. */
    private String picture(String name, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.LTGRAY);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // A single server per test serves every picture; port 0 lets the system pick a free port,
        // which is read back when the URL is built.
        if (images == null) {
            images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            images.start();
        }
        // Each name gets its own context path, and every request to it receives the same PNG
        // bytes.
        images.createContext("/" + name, exchange -> {
            // The exact byte count is sent as the content length before the body is written.
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        return "http://127.0.0.1:" + images.getAddress().getPort() + "/" + name;
    }

    private static JavaOnlyMap marker(String id, double x, double y) {
        return JavaOnlyMap.of("id", id, "x", x, "y", y, "title", "Lamp " + id);
    }

    private static void runUntil(java.util.function.BooleanSupplier done) throws Exception {
        // Runs at most 200 rounds of a 20 ms sleep plus 20 ms of looper time, about 4 s, before
        // the final assertion.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    @After
    public void dropView() {
        // Both are null when a test never created a view; dropping the view ends its per-frame
        // layout, and the idle lets posted cleanup run.
        if (manager != null && view != null) {
            manager.onDropViewInstance(view);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        if (images != null) {
            images.stop(0);
        }
    }

    @Test
    public void managerCreatesTheViewAndPropsAndCommandsChangeWhatItHolds() throws Exception {
        // The view lays itself out on every frame until dropped: frames run only as the test's clock moves.
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext reactContext = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        final HostUIManager uiManager = new HostUIManager(reactContext);
        // Every getNativeModule call gets the recording UI manager, so the events the view sends
        // end up in the events list.
        ThemedReactContext themed = new ThemedReactContext(reactContext, activity) {
            @Override
            public <T extends NativeModule> T getNativeModule(Class<T> cls) {
                return cls.cast(uiManager);
            }
        };
        // The view manager is the first one the package creates.
        manager = (OPMapViewManager) new OPMapViewPackage().createViewManagers(reactContext).get(0);
        assertEquals("RCTMapView", manager.getName());
        // View tag 1, created with no initial props, state or state wrapper.
        view = manager.createView(1, themed, null, null, null);
        activity.setContentView(view);
        // 50 ms of looper time lets the paused choreographer run frames, so the view gets laid
        // out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));

        // All props arrive in one diff map, as they would on RN's first render.
        manager.updateProperties(view, new ReactStylesDiffMap(JavaOnlyMap.of(
                "backgroundImageUrl", picture("floor.png", 400, 300),
                "maxZoom", 3.0,
                "markers", JavaOnlyArray.of(marker("m1", 50, 60), marker("m2", 200, 100)),
                "aggMarkers", JavaOnlyArray.of(JavaOnlyMap.of("id", "a1", "x", 100.0, "y", 100.0, "count", 2, "status", 2)),
                "polygons", JavaOnlyArray.of(JavaOnlyMap.of("id", "p1", "paths", JavaOnlyArray.of(
                        JavaOnlyMap.of("x", 0.0, "y", 0.0), JavaOnlyMap.of("x", 100.0, "y", 0.0), JavaOnlyMap.of("x", 100.0, "y", 80.0)))),
                "rooms", JavaOnlyArray.of(JavaOnlyMap.of("id", "r1", "name", "Hall")))));

        MapContainer mapContainer = view.getMapContainer();
        DispatchTouchMapViewContainer markersLayer = mapContainer.getDispatchTouchMapViewContainer();
        final IMapImageView map = markersLayer.getMapView();
        // The two markers and the one aggregate marker are held in separate lists on the markers
        // layer.
        assertEquals(2, markersLayer.markers.size());
        assertEquals(1, markersLayer.aggMarkers.size());
        assertEquals("Hall", view.getRooms().get(0).name);
        // The polygon keeps all three of its path points.
        assertEquals(3, ((com.ixvizo.room.mapview.view.mapView.MapView) map.getView()).polygons.get(0).paths.size());

        // The background image downloads asynchronously, so the test waits for both the drawable
        // and the load-end event.
        runUntil(() -> map.getDrawable() != null && events.contains("topMapViewLoadEnd"));
        assertTrue(events.contains("topMapViewLoadStart"));
        // With maxZoom 3, the maximum scale is three times the adaptive scale.
        assertEquals(3 * map.getScaleAdaptive(), map.getScaleMax(), 0.001);

        // Command "1" leaves aggregate marker mode, and command "2" enters it.
        manager.receiveCommand(view, "1", new JavaOnlyArray());
        assertFalse(markersLayer.isAggMarkerMode);
        manager.receiveCommand(view, "2", new JavaOnlyArray());
        assertTrue(markersLayer.isAggMarkerMode);

        final float before = map.getDrawableScale();
        // Command "3" zooms to the given scale; the zoom is animated, so the test polls until it
        // is reached.
        manager.receiveCommand(view, "3", JavaOnlyArray.of(JavaOnlyMap.of("scale", 2 * before)));
        runUntil(() -> Math.abs(map.getDrawableScale() - 2 * before) < 0.01);

        float left = map.getMatrixRect().left;
        // Command "4" moves the map toward (400, 300), the far corner of the 400×300 image, so the
        // image's left edge moves further left.
        manager.receiveCommand(view, "4", JavaOnlyArray.of(JavaOnlyMap.of("x", 400.0, "y", 300.0)));
        assertTrue(map.getMatrixRect().left < left);

        // Command "5" enters move mode for the marker it is given.
        manager.receiveCommand(view, "5", JavaOnlyArray.of(marker("m2", 200, 100)));
        assertTrue(markersLayer.isMoveMarkerMode);
        assertEquals("m2", markersLayer.currentMoveMarker.id);

        // Command "6" enters join-point adjustment and creates its own touch layer; command "7"
        // leaves it and shows the map tools again.
        manager.receiveCommand(view, "6", new JavaOnlyArray());
        assertTrue(mapContainer.isJoinPointAdjustmentMode);
        assertNotNull(mapContainer.getAdjustmentDispatchTouchMapViewContainer());
        manager.receiveCommand(view, "7", new JavaOnlyArray());
        assertFalse(mapContainer.isJoinPointAdjustmentMode);
        assertEquals(View.VISIBLE, mapContainer.getMapToolsView().getVisibility());
    }

    @Test
    public void preLoadImageResolvesWithTheCachedFileOfAnImage() throws Exception {
        ReactApplicationContext reactContext = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        // The native module is the first one the package creates.
        OPMapViewModule module = (OPMapViewModule) new OPMapViewPackage().createNativeModules(reactContext).get(0);
        final List<Object> settled = new ArrayList<>();
        // The proxy promise records resolve's first argument, or "rejected" for any other call
        // made on it.
        Promise promise = (Promise) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{Promise.class},
                (proxy, method, args) -> {
                    settled.add(method.getName().equals("resolve") ? args[0] : "rejected");
                    return null;
                });
        module.preLoadImage(picture("icon.png", 20, 20), promise);
        runUntil(() -> !settled.isEmpty());
        // The resolved value is the path of a file that exists in the image cache.
        assertTrue(new File((String) settled.get(0)).isFile());
    }
}
