/*
 * Stateless static helpers for arithmetic, string building, view inflation, Parcel and binder
 * calls, and logging. The string helpers work in one of two ways. Some append to a StringBuilder
 * the caller owns and return its full contents. Others build a new StringBuilder whose int first
 * argument is only an initial capacity, never a limit on the result's length.
 */
package app.common.util.helpers;

import android.content.Context;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzawo;
import com.google.android.gms.internal.ads.zzbqc;
import com.google.android.gms.internal.ads.zzdvo;
import com.google.android.gms.internal.ads.zzfn;
import com.google.android.gms.internal.ads.zzfp;
import com.umeng.commonsdk.debug.UMLogUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.concurrent.Executor;

import org.xmlpull.v1.XmlPullParser;

public class CommonUtils {
    /**
     * Maps f from an origin f1, scaled by f2, onto origin f3; for example f=5, f1=1, f2=2, f3=3
     * gives (5-1)*2+3 = 11.
     */
    public static float scaleOffset(float f, float f1, float f2, float f3) {
        return (f - f1) * f2 + f3;
    }

    /**
     * String.valueOf turns null into "null", so a null o counts as 4; lengthPlus("abc", 5) returns
     * 8, a size that suits the capacity argument of the concat overloads.
     */
    public static int lengthPlus(Object o, int i) {
        return String.valueOf(o).length() + i;
    }

    /**
     * Returns rather than throws, so callers write throw logAndCreateRemoteException(...); s and e
     * go only to zzawo.zzc, and the new RemoteException carries neither.
     */
    public static RemoteException logAndCreateRemoteException(String s, Throwable e) {
        zzawo.zzc(s, e);
        return new RemoteException();
    }

    /**
     * The inflater comes from group's context while group1 is the parent given to inflate; when z
     * is true the view is attached to group1 and LayoutInflater returns group1 rather than the new
     * view.
     */
    public static View inflate(ViewGroup group, int i, ViewGroup group1, boolean z) {
        return LayoutInflater.from(group.getContext()).inflate(i, group1, z);
    }

    /**
     * The binder is read before recycle because a recycled Parcel must not be read; the caller
     * must not touch parcel afterwards.
     */
    public static IObjectWrapper readObjectWrapperAndRecycle(Parcel parcel) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    public static zzbqc createTaggedListener(Object o, Executor executor, String s) {
        zzbqc listener = new zzbqc<>(o, executor);
        zzdvo.zza(listener, s);
        return listener;
    }

    /**
     * i only presizes the builder, so concat(8, "id=", 7) returns "id=7".
     */
    public static String concat(int i, String s, int i1) {
        return new StringBuilder(i).append(s).append(i1).toString();
    }

    public static String concat(int i, String s, int i1, String s1, int i2) {
        return new StringBuilder(i).append(s).append(i1).append(s1).append(i2).toString();
    }

    public static String concat(int i, String s, String s1) {
        return new StringBuilder(i).append(s).append(s1).toString();
    }

    public static String concat(int i, String s, String s1, String s2) {
        return new StringBuilder(i).append(s).append(s1).append(s2).toString();
    }

    /**
     * A null adapter or layout manager prints as "null"; the result also includes whatever builder
     * held before.
     */
    public static String appendExceptionLabel(RecyclerView view, StringBuilder builder) {
        builder.append(" " + view + ", adapter:" + view.getAdapter() + ", layout:" + view.getLayoutManager() + ", context:" + view.getContext());
        return builder.toString();
    }

    public static String appendSimpleNameTwice(Class c, StringBuilder builder, String s, String s1) {
        builder.append(c.getSimpleName());
        builder.append(s);
        builder.append(c.getSimpleName());
        builder.append(s1);
        return builder.toString();
    }

    public static String concat(String s, int i) {
        return s + i;
    }

    /**
     * Java string concatenation renders a null o as "null", here and in the other concat overloads
     * without a capacity argument.
     */
    public static String concat(String s, Object o) {
        return s + o;
    }

    public static String concat(String s, Object o, String s1) {
        return s + o + s1;
    }

    public static String concat(String s, String s1) {
        return s + s1;
    }

    public static String concat(String s, String s1, String s2) {
        return s + s1 + s2;
    }

    public static String appendLogUrl(String s, StringBuilder builder) {
        builder.append(UMLogUtils.makeUrl(s));
        return builder.toString();
    }

    /**
     * For i=3, s=": ", an enum constant RED and c=']' this appends "3: RED]"; e must not be null
     * since name() is called on it.
     */
    public static String appendEnum(StringBuilder builder, int i, String s, Enum e, char c) {
        builder.append(i);
        builder.append(s);
        builder.append(e.name());
        builder.append(c);
        return builder.toString();
    }

    public static String appendAndBuild(StringBuilder builder, Object o, char c) {
        builder.append(o);
        builder.append(c);
        return builder.toString();
    }

    public static String appendAndBuild(StringBuilder builder, Object o, String s) {
        builder.append(o);
        builder.append(s);
        return builder.toString();
    }

    public static String appendAndBuild(StringBuilder builder, String s, String s1) {
        builder.append(s);
        builder.append(s1);
        return builder.toString();
    }

    public static String appendPosition(XmlPullParser parser, StringBuilder builder, String s) {
        builder.append(parser.getPositionDescription());
        builder.append(s);
        return builder.toString();
    }

    /**
     * Returns the builder rather than a String so the caller can keep appending before calling
     * toString.
     */
    public static StringBuilder newBuilder(int i, String s, String s1, String s2, String s3) {
        return new StringBuilder(i).append(s).append(s1).append(s2).append(s3);
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder().append(s);
    }

    public static StringBuilder newBuilder(String s, int i, String s1) {
        return new StringBuilder().append(s).append(i).append(s1);
    }

    /**
     * Both transact overloads take a Parcel from proxy.obtainAndWriteInterfaceToken, hand it with
     * the argument to zzfp.zza, then pass code i and the Parcel to proxy.zza; only the argument
     * type differs, which selects the zzfp.zza overload.
     */
    public static void transact(zzfn proxy, IInterface iface, int i) throws RemoteException {
        Parcel parcel = proxy.obtainAndWriteInterfaceToken();
        zzfp.zza(parcel, iface);
        proxy.zza(i, parcel);
    }

    public static void transact(zzfn proxy, Parcelable parcelable, int i) throws RemoteException {
        Parcel parcel = proxy.obtainAndWriteInterfaceToken();
        zzfp.zza(parcel, parcelable);
        proxy.zza(i, parcel);
    }

    /**
     * With c1 '@' this appends the class name, "@" and o's identity hash in hex, then s; nothing
     * is returned, so the text is read back from builder.
     */
    public static void appendIdentity(Class c, StringBuilder builder, char c1, Object o, String s) {
        builder.append(c.getName());
        builder.append(c1);
        builder.append(Integer.toHexString(System.identityHashCode(o)));
        builder.append(s);
    }

    /**
     * s is the label for the null check on the loaded string i, and z makes the containment test
     * ignore case.
     */
    public static boolean matchesResourceString(Context context, int i, String s, CharSequence sequence, boolean z, int i1) {
        String string = context.getString(i);
        Intrinsics.checkExpressionValueIsNotNull(string, s);
        return StringsKt.contains(sequence, string, z);
    }

    /**
     * The tag comes last: s and o are joined into the message and s1 is the log tag, the same as
     * in logVerbose.
     */
    public static void logError(String s, Object o, String s1) {
        Log.e(s1, s + o);
    }

    public static void logVerbose(String s, Object o, String s1) {
        Log.v(s1, s + o);
    }
}
