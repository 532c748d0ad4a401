// The start: launches the app as Android does, then makes the file's calls as Unity's scripts would.
package com.workhard.colorbump;

import android.app.Activity;
import android.content.Intent;

import com.utility.zeus.AresAdInterface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    @Test
    public void run() throws Exception {
        // Sends every Log call, including the Unity messages and ad requests, to standard output,
        // interleaved with the printed results.
        ShadowLog.stream = System.out;
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.workhard.colorbump");
        // The activity is loaded by the class name the launcher intent gives. setup() creates and
        // resumes it before any call runs.
        String activity = launch.getComponent().getClassName();
        System.out.println("launch " + activity);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(activity).asSubclass(Activity.class), launch).setup();
        // The path comes from the calls system property and defaults to example/calls.txt. Each
        // line holds a method name followed by comma-separated arguments.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "example/calls.txt")))) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            // A limit of -1 keeps trailing empty fields, so the line useCDKEY, gives one empty
            // argument. Only the name is trimmed, not the arguments.
            String[] parts = line.split(",", -1);
            try {
                System.out.println(line + " -> " + call(parts));
            } catch (Exception e) {
                // Unwraps InvocationTargetException to print the exception that the bridge method
                // itself threw.
                System.out.println(line + " threw " + (e instanceof InvocationTargetException ? e.getCause() : e));
            }
        }
        controller.pause().stop().destroy();
    }

    private static Object call(String[] parts) throws Exception {
        // getMethods lists public methods, inherited ones included. The first method whose name
        // and parameter count both match is called.
        for (Method method : AresAdInterface.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (!method.getName().equals(parts[0].trim()) || types.length != parts.length - 1) {
                continue;
            }
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                String arg = parts[i + 1];
                // Only int and double parameters are parsed, and every other parameter gets the
                // raw string. For example, submitFourParam,shop,gem,first,2 passes 2 as an int,
                // while " 2" would throw NumberFormatException.
                args[i] = types[i] == int.class ? Integer.parseInt(arg)
                        : types[i] == double.class ? Double.parseDouble(arg) : arg;
            }
            // Static methods are invoked with no receiver. Instance methods run on a new
            // AresAdInterface for each call.
            return method.invoke(Modifier.isStatic(method.getModifiers()) ? null : new AresAdInterface(), args);
        }
        // run catches this and prints it as a threw line.
        throw new NoSuchMethodException(parts[0] + " with " + (parts.length - 1) + " arguments");
    }
}
