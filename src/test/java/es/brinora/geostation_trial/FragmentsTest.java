/*
 * Tests small library classes on their own, building package-private ones and calling their hidden
 * members through the reflection helpers make, call, get and set. Each test builds its input by
 * hand, as a parcel, meta-state bit masks, a byte array or a bitmap, and checks what comes back.
 * The calls list collects what an overridden callback or a recorder proxy receives, so each test
 * reads it only after the code under test has run. Robolectric supplies the Android classes
 * involved, such as Parcel, Bundle, Handler, Looper and Bitmap.
 */
package es.brinora.geostation_trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.view.KeyEvent;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ClientState;
import unnamed.GmsCallbacksStub;
import unnamed.ObjectSupport;

/** The library fragments with logic of their own; package-private ones are reached by reflection. */
@RunWith(RobolectricTestRunner.class)
public class FragmentsTest {

    /**
     * JUnit builds a new instance for each test method, so this list starts empty in every test.
     * The layout of an entry depends on who adds it: the stub adds {status, binder, bundle}, and
     * recorder adds {method name, first argument}.
     */
    private final List<Object[]> calls = new ArrayList<>();

    @Test
    public void gmsCallbacksStubDispatchesPostInit() throws Exception {
        GmsCallbacksStub stub = new GmsCallbacksStub() {
            @Override
            public void onPostInit(int statusCode, IBinder binder, Bundle params) {
                calls.add(new Object[] {statusCode, binder, params});
            }
        };
        Binder service = new Binder();
        Bundle params = new Bundle();
        params.putString("k", "v");
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // The parcel follows the layout this test expects transaction code 1 to read: interface
        // token, status int, strong binder, a presence flag, then the bundle's contents.
        data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsCallbacks");
        data.writeInt(7);
        data.writeStrongBinder(service);
        // The 1 marks a non-null bundle, whose contents come straight after it.
        data.writeInt(1);
        params.writeToParcel(data, 0);

        assertTrue(stub.transact(1, data, reply, 0));
        // readException throws if the stub wrote an exception into the reply, so a failed dispatch
        // fails here instead of leaving calls empty.
        reply.readException();
        assertEquals(7, calls.get(0)[0]);
        assertSame(service, calls.get(0)[1]);
        assertEquals("v", ((Bundle) calls.get(0)[2]).getString("k"));
        // Passing the stub itself to asInterface gives back the same object, so a local binder is
        // not wrapped.
        assertSame(stub, GmsCallbacksStub.asInterface(stub));
    }

    @Test
    public void metaKeyStateHandlerMatchesModifiers() throws Throwable {
        Object handler = make("unnamed.MetaKeyStateHandler");
        // Two arguments match when they name the same modifiers. Left shift matches the generic
        // shift flag and itself, but not right shift. A state that also carries left Alt does not
        // match plain shift.
        assertEquals(true, call(handler, "matchesModifiers", KeyEvent.META_SHIFT_LEFT_ON, KeyEvent.META_SHIFT_ON));
        assertEquals(true, call(handler, "matchesModifiers", KeyEvent.META_SHIFT_LEFT_ON, KeyEvent.META_SHIFT_LEFT_ON));
        assertEquals(false, call(handler, "matchesModifiers", KeyEvent.META_SHIFT_RIGHT_ON, KeyEvent.META_SHIFT_LEFT_ON));
        assertEquals(false, call(handler, "matchesModifiers", KeyEvent.META_SHIFT_ON | KeyEvent.META_ALT_LEFT_ON, KeyEvent.META_SHIFT_ON));
        // As asserted, noModifiersHeld returns true with Ctrl set but false with right Alt set.
        assertEquals(true, call(handler, "noModifiersHeld", KeyEvent.META_CTRL_ON));
        assertEquals(false, call(handler, "noModifiersHeld", KeyEvent.META_ALT_RIGHT_ON));
        try {
            // A second argument that sets both generic Alt and a side-specific Alt flag is
            // refused. call unwraps InvocationTargetException, so the method's own
            // IllegalArgumentException reaches this catch.
            call(handler, "matchesModifiers", 0, KeyEvent.META_ALT_ON | KeyEvent.META_ALT_LEFT_ON);
            throw new AssertionError("both generic and side Alt were accepted");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void jpegImageReadsTheFrameHeader() throws Throwable {
        int[] jpeg = {0xFF, 0xD8, 0xFF, 0xE0, 0, 4, 0xAA, 0xBB, 0xFF, 0xFF, 0xC0, 0, 17, 8, 0x01, 0xE0, 0x02, 0x80, 3};
        byte[] bytes = new byte[jpeg.length];
        for (int i = 0; i < jpeg.length; i++) {
            // The cast keeps the low eight bits, so entries above 0x7F, such as 0xFF, fit into
            // Java's signed byte.
            bytes[i] = (byte) jpeg[i];
        }
        // make gives the stream to the single-argument constructor, which must read the header
        // while constructing. Unlike call, make does not unwrap, so a refusal arrives as
        // InvocationTargetException.
        Object image = make("com.pdfjet.JPEGImage", new ByteArrayInputStream(bytes));
        assertEquals(640, call(image, "getWidth"));
        assertEquals(480, call(image, "getHeight"));
        assertEquals(3, call(image, "getComponents"));
        try {
            // These two bytes do not begin a JPEG stream, and the constructor has to reject them.
            make("com.pdfjet.JPEGImage", new ByteArrayInputStream(new byte[] {0x47, 0x49}));
            throw new AssertionError("not a JPEG, but accepted");
        } catch (InvocationTargetException expected) {
        }
        // A one-slot array lets the lambda report a result, because captured locals must be
        // effectively final.
        Throwable[] cut = new Throwable[1];
        Thread reader = new Thread(() -> {
            try {
                // Only the first 8 bytes go in, so the stream ends before the frame header. The
                // read runs on a daemon thread with a 10 s join, so a read that never returns
                // fails the assertion and cannot keep the JVM alive.
                make("com.pdfjet.JPEGImage", new ByteArrayInputStream(Arrays.copyOf(bytes, 8)));
            } catch (Throwable t) {
                cut[0] = t;
            }
        });
        reader.setDaemon(true);
        reader.start();
        reader.join(10000);
        // instanceof on null is false, so a thread still running after the join also fails here.
        assertTrue("cut off before the frame header, but not refused", cut[0] instanceof InvocationTargetException);
    }

    @Test
    public void toStringFormatterAndEquality() {
        // The helper starts with the simple class name of the object passed in, then adds
        // name=value pairs separated by ", ". A null value prints as null, and with no fields the
        // braces stay empty.
        assertEquals("FragmentsTest{a=1, b=null}", ObjectSupport.toStringHelper(this).addField("a", 1).addField("b", null).toString());
        assertEquals("FragmentsTest{}", ObjectSupport.toStringHelper(this).toString());
        // Two nulls count as equal, and null against a non-null value is unequal whichever side
        // the null is on.
        assertTrue(ObjectSupport.equal(null, null));
        assertFalse(ObjectSupport.equal("a", null));
        assertFalse(ObjectSupport.equal(null, "a"));
    }

    @Test
    public void clientEventHandlerDeliversOnlyWhileConnected() throws Throwable {
        boolean[] connected = {true};
        Bundle extras = new Bundle();
        Object events = make("unnamed.ClientEventsManager");
        set(events, "clientState", new ClientState() {
            public boolean isConnected() {
                return connected[0];
            }

            public Bundle getConnectionExtras() {
                return extras;
            }

            public boolean isActive() {
                return true;
            }
        });
        Object listener = recorder("unnamed.ConnectedListener");
        ((List) get(events, "connectedListeners")).add(listener);
        // The handler runs on the main looper, so its messages are handled only when ShadowLooper
        // idles that looper.
        Handler handler = (Handler) make("unnamed.ClientEventHandler", events, Looper.getMainLooper());

        // Message 1 carries the listener. While connected, idling delivers one call whose first
        // argument is the extras bundle.
        handler.sendMessage(handler.obtainMessage(1, listener));
        ShadowLooper.idleMainLooper();
        connected[0] = false;
        // The same message after disconnecting adds no entry, so calls stays at size 1.
        handler.sendMessage(handler.obtainMessage(1, listener));
        ShadowLooper.idleMainLooper();
        assertEquals(1, calls.size());
        assertSame(extras, calls.get(0)[1]);
    }

    @Test
    public void adPixelCheckNeedsATenthOfAPercentOfSampledHits() throws Throwable {
        // Both constructor arguments are null, and set supplies the only field this check reads.
        Object task = make("unnamed.AdPixelCheckTask", null, null);
        Bitmap bitmap = Bitmap.createBitmap(320, 50, Bitmap.Config.ARGB_8888);
        set(task, "bitmap", bitmap);
        // The bitmap is 320 by 50, 16000 pixels. Sixteen red pixels go along row 0 at x = 0, 10,
        // …, 150, and with the one at (165, 5) seventeen give false. Adding (160, 10) makes
        // eighteen and turns the result true.
        for (int i = 0; i < 16; i++) {
            bitmap.setPixel(i * 10, 0, Color.RED);
        }
        bitmap.setPixel(165, 5, Color.RED);
        // The cast makes varargs pass a single null argument. A bare null would be taken as the
        // args array itself.
        assertEquals(false, call(task, "detectAdPixels", (Object) null));
        bitmap.setPixel(160, 10, Color.RED);
        assertEquals(true, call(task, "detectAdPixels", (Object) null));
    }

    /** A proxy of the named interface that records each call as {method name, first argument}. */
    private Object recorder(String type) throws ClassNotFoundException {
        Class<?> c = Class.forName(type);
        return Proxy.newProxyInstance(c.getClassLoader(), new Class<?>[] {c}, (proxy, method, args) -> {
            // equals answers by identity, so list lookups match this same proxy. Every other
            // method, hashCode and toString included, is recorded and returns null.
            if (method.getName().equals("equals")) {
                return proxy == args[0];
            }
            // args is null for methods without parameters.
            calls.add(new Object[] {method.getName(), args == null ? null : args[0]});
            return null;
        });
    }

    /**
     * Tries each declared constructor, of any visibility, that takes as many parameters as there
     * are arguments. newInstance throws IllegalArgumentException when the types do not fit, and
     * that moves on to the next candidate. Null fits any reference parameter. An exception thrown
     * by the constructor itself propagates as InvocationTargetException.
     */
    private static Object make(String type, Object... args) throws Throwable {
        for (Constructor<?> c : Class.forName(type).getDeclaredConstructors()) {
            if (c.getParameterCount() == args.length) {
                c.setAccessible(true);
                try {
                    return c.newInstance(args);
                } catch (IllegalArgumentException wrongTypes) {
                    // another constructor with as many parameters
                }
            }
        }
        throw new AssertionError("no constructor for " + type);
    }

    /**
     * Searches the object's class, then each superclass, and runs the first declared method whose
     * name and parameter count match; types are not compared. invoke unboxes arguments and boxes a
     * primitive result, which is why the tests compare against Boolean true and false.
     */
    private static Object call(Object target, String name, Object... args) throws Throwable {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                    m.setAccessible(true);
                    try {
                        return m.invoke(target, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }
            }
        }
        throw new AssertionError("no method " + name);
    }

    private static Object get(Object target, String field) throws Exception {
        // Unlike call, get and set look only at the object's own class, not its superclasses.
        Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return f.get(target);
    }

    private static void set(Object target, String field, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }
}
