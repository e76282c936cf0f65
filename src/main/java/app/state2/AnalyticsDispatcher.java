/*
 * Bundles several unrelated callbacks into one class, and each reads the shared target object as a
 * different type: logging an event or posting it as a task, handling a deferred deep link network
 * response, wrapping a provider result, reacting to a loaded typeface, encoding an object to text,
 * recording a per-key source in an EnumMap and rendering it, and adapting a flow collection. The
 * constructor used and the methods called must agree on what target holds. Only kind 2 changes
 * what toString returns.
 */
package app.state2;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.IOException;
import java.io.StringWriter;
import java.util.EnumMap;
import java.util.List;

import k4.g0_2;

import kc.w_2;

import md.f0_2;

import org.json.JSONException;
import org.json.JSONObject;

import app.state2.c_2;

import w5.a1;
import w5.d4;
import w5.h_2;
import w5.k1_2;
import w5.l1_2;
import w5.m2_2;
import w5.s0_2;
import w5.w1;
import w5.z3_2;

import z9.x0;

public final class AnalyticsDispatcher implements w6.a_2, m2_2, d4, md.e_2, ba.b_2 {
    // Selects which of the merged behaviours this instance provides.
    public final int kind;

    /**
     * Shared by every method and cast to a different type in each, so calling a method whose cast
     * does not match throws ClassCastException. The int constructor leaves it null for kind 8.
     */
    public Object target;

    public AnalyticsDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void a(String appId, Bundle bundle, String name) {
        z3_2 host = (z3_2) this.target;
        // With a known appId the event is posted as a task through host.b().C. Without one it is
        // only logged, and only when host.I is set.
        if (!TextUtils.isEmpty(appId)) {
            host.b().C(new ac.b_2(this, appId, name, bundle, 21));
            return;
        }
        l1_2 measurement = host.I;
        if (measurement != null) {
            s0_2 logger = measurement.C;
            l1_2.l(logger);
            logger.D.g(name, "AppId not known when logging event");
        }
    }

    @Override
    public void d(int i, Throwable throwable, byte[] response) {
        l1_2 measurement = (l1_2) this.target;
        s0_2 logger = measurement.C;
        // Status 200, 204 and 304 continue and any other code is logged as a failure. For example,
        // i = 304 with no throwable goes on to parse the body.
        if (i != 200 && i != 204) {
            if (i != 304) {
                l1_2.l(logger);
                logger.G.h(i, throwable, "Network Request for Deferred Deep Link failed. response, exception");
                return;
            }
        }
        // A non-null throwable, even with an accepted status, falls through to the failure log at
        // the end.
        if (throwable == null) {
            a1 preferences = measurement.B;
            l1_2.j(preferences);
            // This flag is set before the body is checked, so an empty or unparsable response
            // still sets it.
            preferences.R.b(true);
            if (response == null || response.length == 0) {
                l1_2.l(logger);
                logger.K.f("Deferred Deep Link response empty.");
                return;
            }
            // The bytes are decoded with the platform default charset. A body that is not a JSON
            // object ends in the JSONException handler below.
            String str = new String(response);
            try {
                JSONObject json = new JSONObject(str);
                String deepLink = json.optString("deeplink", "");
                if (TextUtils.isEmpty(deepLink)) {
                    l1_2.l(logger);
                    logger.K.f("Deferred Deep Link is empty.");
                    return;
                }
                String gclid = json.optString("gclid", "");
                String gbraid = json.optString("gbraid", "");
                String gadSource = json.optString("gad_source", "");
                // A missing timestamp becomes 0.0.
                double timestamp = json.optDouble("timestamp", 0.0d);
                Bundle bundle = new Bundle();
                ac.l1_2 helper = measurement.F;
                l1_2.j(helper);
                l1_2 owner = (l1_2) helper.y;
                // The deep link is only accepted when some activity can handle it.
                List<ResolveInfo> activities = TextUtils.isEmpty(deepLink) ? null
                        : owner.x.getPackageManager()
                                .queryIntentActivities(new Intent("android.intent.action.VIEW", Uri.parse(deepLink)), 0);
                boolean resolvable = activities != null && !activities.isEmpty();
                if (!resolvable) {
                    l1_2.l(logger);
                    logger.G.i("Deferred Deep Link validation failed. gclid, gbraid, deep link", gclid, gbraid, deepLink);
                    return;
                }
                // gbraid and gad_source are added only when non-empty, while gclid is always put,
                // possibly as an empty string.
                if (!TextUtils.isEmpty(gbraid)) {
                    bundle.putString("gbraid", gbraid);
                }
                if (!TextUtils.isEmpty(gadSource)) {
                    bundle.putString("gad_source", gadSource);
                }
                bundle.putString("gclid", gclid);
                bundle.putString("_cis", "ddp");
                // The campaign event is logged before the link is persisted, so it is logged even
                // if the later write fails.
                measurement.J.A("auto", bundle, "_cmp");
                Context context = owner.x;
                if (TextUtils.isEmpty(deepLink)) {
                    return;
                }
                try {
                    SharedPreferences.Editor edit = context.getSharedPreferences("google.analytics.deferred.deeplink.prefs", 0).edit();
                    edit.putString("deeplink", deepLink);
                    // The double is stored as its raw long bits, so a reader must use
                    // Double.longBitsToDouble to get the value back.
                    edit.putLong("timestamp", Double.doubleToRawLongBits(timestamp));
                    // The broadcast below is sent only after a successful commit. A false commit
                    // ends the method silently and a RuntimeException ends it with a log.
                    if (!edit.commit()) {
                        return;
                    }
                } catch (RuntimeException e) {
                    s0_2 persistLogger = ((l1_2) helper.y).C;
                    l1_2.l(persistLogger);
                    persistLogger.D.g(e, "Failed to persist Deferred Deep Link. exception");
                    return;
                }
                Intent intent = new Intent("android.google.analytics.action.DEEPLINK_ACTION");
                Context broadcastContext = owner.x;
                // From API level 34 the intent goes through k1_2.h with basic BroadcastOptions
                // passed as a bundle. Older versions use a plain sendBroadcast.
                if (Build.VERSION.SDK_INT >= 34) {
                    k1_2.h(broadcastContext, intent, a2.c_2.p(BroadcastOptions.makeBasic()).toBundle());
                    return;
                } else {
                    broadcastContext.sendBroadcast(intent);
                    return;
                }
            } catch (JSONException e2) {
                l1_2.l(logger);
                logger.D.g(e2, "Failed to parse the Deferred Deep Link response. exception");
                return;
            }
        }
        l1_2.l(logger);
        logger.G.h(i, throwable, "Network Request for Deferred Deep Link failed. response, exception");
    }

    @Override
    public Object get() {
        // Each call wraps whatever the target provider returns, cast to x0, in a new z9.s0_2.
        return new z9.s0_2((x0) ((ba.d_2) this.target).get());
    }

    @Override
    public void k(Typeface typeface) {
        c_2 helper = (c_2) this.target;
        // helper.l(false) runs only when helper.z accepts the typeface.
        if (!helper.z(typeface)) {
            return;
        }
        helper.l(false);
    }

    public String encode(Object obj) {
        StringWriter stringWriter = new StringWriter();
        try {
            // The encoder is built from the target's four values a to d. An IOException is
            // ignored, so the result is whatever was written before the failure, possibly an empty
            // string.
            w8.e_2 encoderContext = new w8.e_2(stringWriter, ((w8.d_2) this.target).a, ((w8.d_2) this.target).b,
                    ((w8.d_2) this.target).c, ((w8.d_2) this.target).d);
            encoderContext.h(obj);
            encoderContext.j();
            encoderContext.b.flush();
        } catch (IOException ignored) {
        }
        return stringWriter.toString();
    }

    public void putSourceCode(w1 key, int i) {
        h_2 source;
        // Codes map to sources as follows: 30 gives INITIALIZATION, -30 gives TCF, -20 and 0 give
        // API, -10 gives MANIFEST, and any other value gives UNSET. For example, -20 stores API
        // for the key and replaces any earlier entry.
        if (i != 30) {
            if (i != -30) {
                if (i == -20 || i == 0) {
                    source = h_2.API;
                } else if (i != -10) {
                    source = h_2.UNSET;
                } else {
                    source = h_2.MANIFEST;
                }
            } else {
                source = h_2.TCF;
            }
        } else {
            source = h_2.INITIALIZATION;
        }
        ((EnumMap) this.target).put(key, source);
    }

    public void putSource(w1 key, h_2 source) {
        ((EnumMap) this.target).put(key, source);
    }

    public String toString() {
        switch (this.kind) {
            case 2:
                // Starts with "1" and then appends one x value per w1 constant in declaration
                // order, using UNSET for keys with no entry. The output therefore has one part per
                // constant whatever the map's size.
                StringBuilder builder = new StringBuilder("1");
                for (w1 key : w1.values()) {
                    h_2 source = (h_2) ((EnumMap) this.target).get(key);
                    if (source == null) {
                        source = h_2.UNSET;
                    }
                    builder.append(source.x);
                }
                return builder.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public Object collect(md.f_2 collector, oc.c_2 continuation) {
        g0_2 flow = (g0_2) this.target;
        // Collects the inner flow through an f0_2 wrapper around the collector. A suspension
        // marker is passed through, and any other result is replaced by w_2.a.
        Object result = flow.collect(new f0_2(collector, 1), continuation);
        return result == pc.a_2.COROUTINE_SUSPENDED ? result : w_2.a;
    }

    public AnalyticsDispatcher(int i) {
        this.kind = i;
        // Every kind except 8 starts with an empty EnumMap keyed by w1. Kind 8 leaves target null
        // until it is assigned.
        if (i != 8) {
            this.target = new EnumMap(w1.class);
        }
    }

    public AnalyticsDispatcher(EnumMap enumMap) {
        this.kind = 2;
        // Copies the entries into a new map, so later changes to the argument do not reach this
        // instance. The kind is fixed to 2 so that toString renders the map.
        EnumMap<w1, h_2> enumMap2 = new EnumMap<>(w1.class);
        this.target = enumMap2;
        enumMap2.putAll(enumMap);
    }
}
