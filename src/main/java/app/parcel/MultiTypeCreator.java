/*
 * Rebuilds objects of many types from Parcel data, and writes one of them back. The `typeId` fixed
 * at construction picks both the type that `createFromParcel` builds and the array type that
 * `newArray` returns, and both switches map ids to types in the same way. Most branches read a
 * tagged layout: they loop over int headers until the read position reaches a bound, take the low
 * 16 bits of each header as a field id, keep defaults for absent ids and pass unknown ids to
 * `e_2.S`. The other branches read fixed positional sequences or pass the parcel to the target
 * type's own constructor. `writeValuesToParcel` uses the same field ids that branch 24 reads.
 */
package app.parcel;

import app.recycler.FullSavedState;
import app.recycler.ShortSavedState;
import app.recycler.SimpleSavedState;

import app.common.IntHolder;
import app.connection.ConnectionStatus;
import app.connection.FeatureInfo;
import app.device.DeviceInfo;
import app.device.RouteDetails;
import app.device.StatusInfo;
import app.image.ImageInfo;
import app.parsing.ParseConfig;
import app.parsing.ParseCounts;
import app.parsing.ParseRequest;
import app.parsing.ParseTag;
import app.provider.ProviderEntry;
import app.provider.ProviderInfo;
import app.provider.ProviderItem;
import app.provider.ProviderResult;
import app.provider.StreamIdsQueryBlock;
import app.service.AccountRequest;
import app.service.BinderInfo;
import app.service.ConnectionInfo;
import app.service.ExtendedInfo;
import app.service.FlagOptions;
import app.service.ResponseList;
import app.service.ServiceConfig;
import app.service.ServiceRequest;
import app.brarevel.cast.DeviceStatusParcelable;
import app.brarevel.cast.StringParcelable;
import app.brarevel.cast.VolumeParcelable;

import android.accounts.Account;
import android.app.PendingIntent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BinderWrapper;
import com.google.android.gms.internal.auth.e_2;
import com.google.android.gms.internal.auth.j_2;

import java.util.ArrayList;

/**
 * Implements the raw `Parcelable.Creator`, so both methods return plain `Object` values and
 * callers cast them to the type that matches `typeId`.
 */
public final class MultiTypeCreator implements Parcelable.Creator {
   /**
    * Ids 0 to 28 each select one concrete type; any other value, negative ones included, falls to
    * the `StreamIdsQueryBlock` default in both switches. The field is final, so one instance
    * always yields the same type.
    */
   public final int typeId;

   public MultiTypeCreator(int typeId) {
      this.typeId = typeId;
   }

   /**
    * Writes each `ServiceRequest` field under ids 1 to 8 and 10 to 15, the ids that branch 24
    * switches on; neither side uses id 9. The int returned by `j_2.V` is handed back to `j_2.W`
    * after the last field, so those two calls enclose every field write. `writeFlags` goes only to
    * the scope, account and two feature-array writes.
    */
   public static void writeValuesToParcel(ServiceRequest request, Parcel parcel, int writeFlags) {
      int start = j_2.V(parcel, 20293);
      // Each primitive field is a pair of calls: `j_2.X` with the field id, then a raw `writeInt`.
      // The two halves of a pair must stay adjacent and in this order.
      j_2.X(parcel, 1, 4);
      parcel.writeInt(request.version);
      j_2.X(parcel, 2, 4);
      parcel.writeInt(request.type);
      j_2.X(parcel, 3, 4);
      parcel.writeInt(request.flags);
      j_2.Q(parcel, 4, request.packageName);
      j_2.M(parcel, 5, request.binder);
      j_2.T(parcel, 6, request.scopes, writeFlags);
      j_2.L(parcel, 7, request.extras);
      j_2.P(parcel, 8, request.account, writeFlags);
      j_2.T(parcel, 10, request.features, writeFlags);
      j_2.T(parcel, 11, request.extraFeatures, writeFlags);
      j_2.X(parcel, 12, 4);
      // Booleans go out as the ints 1 or 0; branch 24 reads ids 12 and 14 back into boolean
      // locals.
      parcel.writeInt(request.flagOne ? 1 : 0);
      j_2.X(parcel, 13, 4);
      parcel.writeInt(request.sessionId);
      // `flagTwo` gets the same 1-or-0 conversion as `flagOne`; it is only computed before the tag
      // call instead of inline.
      int flagTwo = request.flagTwo ? 1 : 0;
      j_2.X(parcel, 14, 4);
      parcel.writeInt(flagTwo);
      // The attribution tag has the highest id and is the last field written, matching the last
      // case branch 24 handles.
      j_2.Q(parcel, 15, request.attributionTag);
      // Must stay the final call, since it takes the `start` value returned by the first call and
      // closes the block that every field above belongs to.
      j_2.W(parcel, start);
   }

   // Locals that hold read values carry the id of the parcel field they come from.
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // Each branch returns a fresh object of the type for this creator's id; `newArray` below
      // uses the same mapping.
      switch(this.typeId) {
      case 0: {
         // Every tagged branch gets its loop bound here before reading any header, and reuses the
         // same bound after the loop.
         int end = e_2.U(parcel);
         int value2 = 0;

         // Ids are not required in any order, and absent ids leave their defaults. If an id
         // repeats, the later occurrence overwrites the earlier one.
         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header as the field id. For example,
            // a header of 0x00080002 gives id 2, so the value is read; every other id is skipped.
            if ((char)header != 2) {
               e_2.S(parcel, header);
               continue;
            }
            value2 = e_2.H(parcel, header);
         }

         // Each tagged branch calls `e_2.r` with the loop bound after its loop ends and before it
         // constructs the result.
         e_2.r(parcel, end);
         // If id 2 never appears, the mapper is built with 0.
         return new NullableSegmentMapper(value2);
      }
      // Reads a `ParsedData` whose ids run from 2 to 20, with no case for id 1, so id 1 and
      // anything above 20 go to `e_2.S`.
      case 1: {
         int end = e_2.U(parcel);
         boolean flag4 = false;
         boolean flag6 = false;
         boolean flag8 = false;
         boolean flag10 = false;
         boolean flag11 = false;
         boolean flag12 = false;
         boolean flag14 = false;
         boolean flag16 = false;
         boolean flag19 = false;
         boolean flag20 = false;
         String text2 = null;
         ArrayList list3 = null;
         RouteDetails route5 = null;
         ParseRequest request7 = null;
         ArrayList list13 = null;
         PlaybackState2 playback17 = null;
         NullableSegmentMapper mapper18 = null;
         // Id 9 is the only floating-point field here; it stays 0.0 when absent.
         double value9 = 0.0D;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Nested objects are read through their own `CREATOR`s. Ids 7 and 18 use types this
            // class also builds, under ids 2 and 0, but whether those `CREATOR`s are instances of
            // this class depends on code not shown here.
            switch((char)header) {
            case 2:
               text2 = e_2.m(parcel, header);
               break;
            case 3:
               list3 = e_2.n(parcel, header);
               break;
            case 4:
               flag4 = e_2.D(parcel, header);
               break;
            case 5:
               route5 = (RouteDetails)e_2.l(parcel, header, RouteDetails.CREATOR);
               break;
            case 6:
               flag6 = e_2.D(parcel, header);
               break;
            case 7:
               request7 = (ParseRequest)e_2.l(parcel, header, ParseRequest.CREATOR);
               break;
            case 8:
               flag8 = e_2.D(parcel, header);
               break;
            case 9:
               value9 = e_2.F(parcel, header);
               break;
            case 10:
               flag10 = e_2.D(parcel, header);
               break;
            case 11:
               flag11 = e_2.D(parcel, header);
               break;
            case 12:
               flag12 = e_2.D(parcel, header);
               break;
            case 13:
               list13 = e_2.n(parcel, header);
               break;
            case 14:
               flag14 = e_2.D(parcel, header);
               break;
            case 15:
               // read and discarded
               e_2.H(parcel, header);
               break;
            case 16:
               flag16 = e_2.D(parcel, header);
               break;
            case 17:
               playback17 = (PlaybackState2)e_2.l(parcel, header, PlaybackState2.CREATOR);
               break;
            case 18:
               mapper18 = (NullableSegmentMapper)e_2.l(parcel, header, NullableSegmentMapper.CREATOR);
               break;
            case 19:
               flag19 = e_2.D(parcel, header);
               break;
            case 20:
               flag20 = e_2.D(parcel, header);
               break;
            default:
               e_2.S(parcel, header);
            }
         }

         e_2.r(parcel, end);
         // Receives 18 values covering ids 2 to 20 except 15, so the value read for id 15 never
         // reaches the result.
         return new ParsedData(text2, list3, flag4, route5, flag6, request7, flag8, value9, flag10, flag11, flag12, list13, flag14, flag16, playback17, mapper18, flag19, flag20);
      }
      // Reads a `ParseRequest` from two strings, a binder, a nested `ParseConfig` (the type branch
      // 5 builds) and two flags, under ids 2 to 7.
      case 2: {
         int end = e_2.U(parcel);
         boolean flag6 = false;
         boolean flag7 = false;
         String text2 = null;
         String text3 = null;
         IBinder binder4 = null;
         ParseConfig config5 = null;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch((char)header) {
            case 2:
               text2 = e_2.m(parcel, header);
               break;
            case 3:
               text3 = e_2.m(parcel, header);
               break;
            case 4:
               binder4 = e_2.G(parcel, header);
               break;
            case 5:
               config5 = (ParseConfig)e_2.l(parcel, header, ParseConfig.CREATOR);
               break;
            case 6:
               flag6 = e_2.D(parcel, header);
               break;
            case 7:
               flag7 = e_2.D(parcel, header);
               break;
            default:
               e_2.S(parcel, header);
            }
         }

         e_2.r(parcel, end);
         // Absent strings, binder and config stay null and absent flags stay false, so the
         // constructor must accept nulls for them.
         return new ParseRequest(text2, text3, binder4, config5, flag6, flag7);
      }
      // Three int fields under ids 2, 3 and 4. The nested ifs act like a switch, e.g. a header
      // whose low 16 bits are 3 sets `value3`, while id 5 falls through to `e_2.S`.
      case 3: {
         int end = e_2.U(parcel);
         int value2 = 0;
         int value3 = 0;
         int value4 = 0;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if (fieldId != 2) {
               if (fieldId != 3) {
                  if (fieldId != 4) {
                     e_2.S(parcel, header);
                  } else {
                     value4 = e_2.H(parcel, header);
                  }
               } else {
                  value3 = e_2.H(parcel, header);
               }
            } else {
               value2 = e_2.H(parcel, header);
            }
         }

         e_2.r(parcel, end);
         // Each count is 0 when its id is absent.
         return new ParseCounts(value2, value3, value4);
      }
      // Same nested-if pattern with a string under id 2, an int under id 3 and a string under id
      // 4.
      case 4: {
         int end = e_2.U(parcel);
         String text2 = null;
         int value3 = 0;
         String text4 = null;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if (fieldId != 2) {
               if (fieldId != 3) {
                  if (fieldId != 4) {
                     e_2.S(parcel, header);
                  } else {
                     text4 = e_2.m(parcel, header);
                  }
               } else {
                  value3 = e_2.H(parcel, header);
               }
            } else {
               text2 = e_2.m(parcel, header);
            }
         }

         e_2.r(parcel, end);
         return new ParseTag(text2, value3, text4);
      }
      // Reads a `ParseConfig`: a list under id 2, an int array under id 3, a long under id 4, a
      // string under id 5, 27 ints under ids 6 to 32, a binder under id 33 and flags under ids 34
      // and 35.
      case 5: {
         int end = e_2.U(parcel);
         int value6 = 0;
         int value7 = 0;
         int value8 = 0;
         int value9 = 0;
         int value10 = 0;
         int value11 = 0;
         int value12 = 0;
         int value13 = 0;
         int value14 = 0;
         int value15 = 0;
         int value16 = 0;
         int value17 = 0;
         int value18 = 0;
         int value19 = 0;
         int value20 = 0;
         int value21 = 0;
         int value22 = 0;
         int value23 = 0;
         int value24 = 0;
         int value25 = 0;
         int value26 = 0;
         int value27 = 0;
         int value28 = 0;
         int value29 = 0;
         int value30 = 0;
         int value31 = 0;
         int value32 = 0;
         boolean flag34 = false;
         boolean flag35 = false;
         ArrayList list2 = null;
         int[] array3 = null;
         String text5 = null;
         IBinder binder33 = null;
         long value4 = 0L;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Every listed id is assigned by exactly one case, so the constructor argument order
            // below follows the ids from 2 to 35.
            switch((char)header) {
            case 2:
               list2 = e_2.n(parcel, header);
               break;
            case 3:
               array3 = e_2.i(parcel, header);
               break;
            case 4:
               value4 = e_2.I(parcel, header);
               break;
            case 5:
               text5 = e_2.m(parcel, header);
               break;
            case 6:
               value6 = e_2.H(parcel, header);
               break;
            case 7:
               value7 = e_2.H(parcel, header);
               break;
            case 8:
               value8 = e_2.H(parcel, header);
               break;
            case 9:
               value9 = e_2.H(parcel, header);
               break;
            case 10:
               value10 = e_2.H(parcel, header);
               break;
            case 11:
               value11 = e_2.H(parcel, header);
               break;
            case 12:
               value12 = e_2.H(parcel, header);
               break;
            case 13:
               value13 = e_2.H(parcel, header);
               break;
            case 14:
               value14 = e_2.H(parcel, header);
               break;
            case 15:
               value15 = e_2.H(parcel, header);
               break;
            case 16:
               value16 = e_2.H(parcel, header);
               break;
            case 17:
               value17 = e_2.H(parcel, header);
               break;
            case 18:
               value18 = e_2.H(parcel, header);
               break;
            case 19:
               value19 = e_2.H(parcel, header);
               break;
            case 20:
               value20 = e_2.H(parcel, header);
               break;
            case 21:
               value21 = e_2.H(parcel, header);
               break;
            case 22:
               value22 = e_2.H(parcel, header);
               break;
            case 23:
               value23 = e_2.H(parcel, header);
               break;
            case 24:
               value24 = e_2.H(parcel, header);
               break;
            case 25:
               value25 = e_2.H(parcel, header);
               break;
            case 26:
               value26 = e_2.H(parcel, header);
               break;
            case 27:
               value27 = e_2.H(parcel, header);
               break;
            case 28:
               value28 = e_2.H(parcel, header);
               break;
            case 29:
               value29 = e_2.H(parcel, header);
               break;
            case 30:
               value30 = e_2.H(parcel, header);
               break;
            case 31:
               value31 = e_2.H(parcel, header);
               break;
            case 32:
               value32 = e_2.H(parcel, header);
               break;
            case 33:
               binder33 = e_2.G(parcel, header);
               break;
            case 34:
               flag34 = e_2.D(parcel, header);
               break;
            case 35:
               flag35 = e_2.D(parcel, header);
               break;
            default:
               e_2.S(parcel, header);
            }
         }

         e_2.r(parcel, end);
         // All 34 values are passed positionally; inserting a field means editing the locals, the
         // switch and this call in the same order.
         return new ParseConfig(list2, array3, value4, text5, value6, value7, value8, value9, value10, value11, value12, value13, value14, value15, value16, value17, value18, value19, value20, value21, value22, value23, value24, value25, value26, value27, value28, value29, value30, value31, value32, binder33, flag34, flag35);
      }
      // Reads a `DeviceStatusParcelable`: an int under id 2, flags under ids 3, 4 and 10, and five
      // strings under ids 5 to 9.
      case 6: {
         int end = e_2.U(parcel);
         int value2 = 0;
         boolean flag3 = false;
         boolean flag4 = false;
         boolean flag10 = false;
         String text5 = null;
         String text6 = null;
         String text7 = null;
         String text8 = null;
         String text9 = null;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch((char)header) {
            case 2:
               value2 = e_2.H(parcel, header);
               break;
            case 3:
               flag3 = e_2.D(parcel, header);
               break;
            case 4:
               flag4 = e_2.D(parcel, header);
               break;
            case 5:
               text5 = e_2.m(parcel, header);
               break;
            case 6:
               text6 = e_2.m(parcel, header);
               break;
            case 7:
               text7 = e_2.m(parcel, header);
               break;
            case 8:
               text8 = e_2.m(parcel, header);
               break;
            case 9:
               text9 = e_2.m(parcel, header);
               break;
            case 10:
               flag10 = e_2.D(parcel, header);
               break;
            default:
               e_2.S(parcel, header);
            }
         }

         e_2.r(parcel, end);
         return new DeviceStatusParcelable(value2, flag3, flag4, text5, text6, text7, text8, text9, flag10);
      }
      // Reads a `VolumeParcelable` from ids 2 to 8. Unlike most branches, its locals are named by
      // meaning rather than by id.
      case 7: {
         int end = e_2.U(parcel);
         double volume = 0.0D;
         DeviceInfo deviceInfo = null;
         StatusInfo status = null;
         boolean muted = false;
         int controlType = 0;
         int category = 0;
         double step = 0.0D;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The id-to-field mapping here is: 2 volume, 3 muted, 4 controlType, 5 deviceInfo, 6
            // category, 7 status, 8 step.
            switch((char)header) {
            case 2:
               volume = e_2.F(parcel, header);
               break;
            case 3:
               muted = e_2.D(parcel, header);
               break;
            case 4:
               controlType = e_2.H(parcel, header);
               break;
            case 5:
               deviceInfo = (DeviceInfo)e_2.l(parcel, header, DeviceInfo.CREATOR);
               break;
            case 6:
               category = e_2.H(parcel, header);
               break;
            case 7:
               status = (StatusInfo)e_2.l(parcel, header, StatusInfo.CREATOR);
               break;
            case 8:
               step = e_2.F(parcel, header);
               break;
            default:
               e_2.S(parcel, header);
            }
         }

         e_2.r(parcel, end);
         // The object is built with the no-argument constructor and filled field by field, so
         // fields left at their defaults come out as 0, 0.0, false or null.
         VolumeParcelable result = new VolumeParcelable();
         result.volume = volume;
         result.muted = muted;
         result.controlType = controlType;
         result.deviceInfo = deviceInfo;
         result.category = category;
         result.status = status;
         result.step = step;
         return result;
      }
      // Reads a `StringParcelable` holding one string under id 2; the string stays null if that id
      // is absent.
      case 8: {
         int end = e_2.U(parcel);
         String text2 = null;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if ((char)header != 2) {
               e_2.S(parcel, header);
            } else {
               text2 = e_2.m(parcel, header);
            }
         }

         e_2.r(parcel, end);
         return new StringParcelable(text2);
      }
      // From here on, most tagged branches number their fields from 1 rather than 2. This one maps
      // ids 1 and 2 to ints, 3 to a `PendingIntent` and 4 to a string.
      case 9: {
         int end = e_2.U(parcel);
         PendingIntent intent3 = null;
         int value1 = 0;
         int value2 = 0;
         String text4 = null;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if (fieldId != 1) {
               if (fieldId != 2) {
                  if (fieldId != 3) {
                     if (fieldId != 4) {
                        e_2.S(parcel, header);
                     } else {
                        text4 = e_2.m(parcel, header);
                     }
                  } else {
                     intent3 = (PendingIntent)e_2.l(parcel, header, PendingIntent.CREATOR);
                  }
               } else {
                  value2 = e_2.H(parcel, header);
               }
            } else {
               value1 = e_2.H(parcel, header);
            }
         }

         e_2.r(parcel, end);
         // The constructor takes the values in id order 1, 2, 3, 4.
         return new ConnectionStatus(value1, value2, intent3, text4);
      }
      // Reads a `FeatureInfo`: a string under id 1, an int under id 2 and a long under id 3.
      case 10: {
         int end = e_2.U(parcel);
         // Starts at -1 rather than 0, so a parcel without id 3 yields -1 for this long.
         long value3 = -1L;
         int value2 = 0;
         String text1 = null;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if (fieldId != 1) {
               if (fieldId != 2) {
                  if (fieldId != 3) {
                     e_2.S(parcel, header);
                  } else {
                     value3 = e_2.I(parcel, header);
                  }
               } else {
                  value2 = e_2.H(parcel, header);
               }
            } else {
               text1 = e_2.m(parcel, header);
            }
         }

         e_2.r(parcel, end);
         // The argument order (id 3, id 1, id 2) differs from the field-id order.
         return new FeatureInfo(value3, text1, value2);
      }
      // Not tagged: the holder is first constructed from the parcel, and then one further int is
      // read into `value`. Those two reads happen in that order.
      case 11: {
         IntHolder holder = new IntHolder(parcel);
         holder.value = parcel.readInt();
         return holder;
      }
      // Reads an `ImageInfo`: ints under ids 1, 3 and 4 and a `Uri` under id 2.
      case 12: {
         int end = e_2.U(parcel);
         int value1 = 0;
         int value4 = 0;
         Uri uri2 = null;
         int value3 = 0;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if (fieldId != 1) {
               if (fieldId != 2) {
                  if (fieldId != 3) {
                     if (fieldId != 4) {
                        e_2.S(parcel, header);
                     } else {
                        value4 = e_2.H(parcel, header);
                     }
                  } else {
                     value3 = e_2.H(parcel, header);
                  }
               } else {
                  uri2 = (Uri)e_2.l(parcel, header, Uri.CREATOR);
               }
            } else {
               value1 = e_2.H(parcel, header);
            }
         }

         e_2.r(parcel, end);
         return new ImageInfo(value1, uri2, value3, value4);
      }
      // Positional layout of three ints: position, offset, then a reverse flag. Only the exact
      // value 1 makes the flag true, so 0, 2 or -1 all read as false.
      case 13: {
         SimpleSavedState state = new SimpleSavedState();
         state.position = parcel.readInt();
         state.offset = parcel.readInt();
         state.reverse = parcel.readInt() == 1;
         return state;
      }
      // Positional layout: anchor position, anchor offset, a flag compared against 1, then a span
      // count and its ints.
      case 14: {
         ShortSavedState state = new ShortSavedState();
         state.anchorPosition = parcel.readInt();
         state.anchorOffset = parcel.readInt();
         state.reverseLayout = parcel.readInt() == 1;
         int count = parcel.readInt();
         // When the count is 0 or negative, the array is left unset and nothing further is read.
         // `Parcel.readIntArray` reads its own length prefix and throws if that length differs
         // from the array's, so with a count of 3 the stream must carry a matching length followed
         // by three ints.
         if (count > 0) {
            state.spanOffsets = new int[count];
            parcel.readIntArray(state.spanOffsets);
         }

         return state;
      }
      // Positional layout: anchor, offset, span count and spans, lookup count and lookup entries,
      // three flags, then a list.
      case 15: {
         FullSavedState state = new FullSavedState();
         state.anchor = parcel.readInt();
         state.offset = parcel.readInt();
         int count = parcel.readInt();
         // The count is stored as read, even when it is 0 or negative and no array gets allocated.
         state.spanCount = count;
         if (count > 0) {
            state.spans = new int[count];
            parcel.readIntArray(state.spans);
         }

         int lookupCount = parcel.readInt();
         // Stored as read as well; `lookup` is allocated and filled only for a positive count,
         // under the same length-match rule of `readIntArray`.
         state.lookupSize = lookupCount;
         if (lookupCount > 0) {
            state.lookup = new int[lookupCount];
            parcel.readIntArray(state.lookup);
         }

         // These three flags are read in this fixed order; each one is true only for the int 1.
         state.reverseLayout = parcel.readInt() == 1;
         state.hasAnchor = parcel.readInt() == 1;
         state.fullSpans = parcel.readInt() == 1;
         // The list is read last with `ShortSavedState`'s class loader, which lets its elements be
         // rebuilt as that class.
         state.items = parcel.readArrayList(ShortSavedState.class.getClassLoader());
         return state;
      }
      // Reads a `ResponseList` with an int under id 1 and, under id 2, a list of `ExtendedInfo`,
      // the type branch 17 builds.
      case 16: {
         int end = e_2.U(parcel);
         ArrayList list2 = null;
         int value1 = 0;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if (fieldId != 1) {
               if (fieldId != 2) {
                  e_2.S(parcel, header);
               } else {
                  list2 = e_2.p(parcel, header, ExtendedInfo.CREATOR);
               }
            } else {
               value1 = e_2.H(parcel, header);
            }
         }

         e_2.r(parcel, end);
         return new ResponseList(value1, list2);
      }
      // Reads an `ExtendedInfo`: ints under ids 1 to 3, 8 and 9, longs under ids 4 and 5, and
      // strings under ids 6 and 7.
      case 17: {
         int end = e_2.U(parcel);
         // Defaults to -1, unlike the other ints here, so an absent id 9 is distinguishable from
         // an explicit 0.
         int value9 = -1;
         int value1 = 0;
         int value2 = 0;
         int value3 = 0;
         int value8 = 0;
         String text6 = null;
         String text7 = null;
         long value4 = 0L;
         long value5 = 0L;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch((char)header) {
            case 1:
               value1 = e_2.H(parcel, header);
               break;
            case 2:
               value2 = e_2.H(parcel, header);
               break;
            case 3:
               value3 = e_2.H(parcel, header);
               break;
            case 4:
               value4 = e_2.I(parcel, header);
               break;
            case 5:
               value5 = e_2.I(parcel, header);
               break;
            case 6:
               text6 = e_2.m(parcel, header);
               break;
            case 7:
               text7 = e_2.m(parcel, header);
               break;
            case 8:
               value8 = e_2.H(parcel, header);
               break;
            case 9:
               value9 = e_2.H(parcel, header);
               break;
            default:
               e_2.S(parcel, header);
            }
         }

         e_2.r(parcel, end);
         return new ExtendedInfo(value1, value2, value3, value4, value5, text6, text7, value8, value9);
      }
      // Reads an `AccountRequest`: an int under id 1, an `Account` under id 2, an int under id 3
      // and a `GoogleSignInAccount` under id 4.
      case 18: {
         int end = e_2.U(parcel);
         Account account2 = null;
         int value1 = 0;
         int value3 = 0;
         GoogleSignInAccount signInAccount4 = null;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if (fieldId != 1) {
               if (fieldId != 2) {
                  if (fieldId != 3) {
                     if (fieldId != 4) {
                        e_2.S(parcel, header);
                     } else {
                        signInAccount4 = (GoogleSignInAccount)e_2.l(parcel, header, GoogleSignInAccount.CREATOR);
                     }
                  } else {
                     value3 = e_2.H(parcel, header);
                  }
               } else {
                  account2 = (Account)e_2.l(parcel, header, Account.CREATOR);
               }
            } else {
               value1 = e_2.H(parcel, header);
            }
         }

         e_2.r(parcel, end);
         return new AccountRequest(value1, account2, value3, signInAccount4);
      }
      // Reads a `BinderInfo`: an int under id 1, a binder under id 2, a nested `ConnectionStatus`
      // under id 3 (the type branch 9 builds) and flags under ids 4 and 5.
      case 19: {
         int end = e_2.U(parcel);
         int value1 = 0;
         boolean flag4 = false;
         boolean flag5 = false;
         IBinder binder2 = null;
         ConnectionStatus status3 = null;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if (fieldId != 1) {
               if (fieldId != 2) {
                  if (fieldId != 3) {
                     if (fieldId != 4) {
                        if (fieldId != 5) {
                           e_2.S(parcel, header);
                        } else {
                           flag5 = e_2.D(parcel, header);
                        }
                     } else {
                        flag4 = e_2.D(parcel, header);
                     }
                  } else {
                     status3 = (ConnectionStatus)e_2.l(parcel, header, ConnectionStatus.CREATOR);
                  }
               } else {
                  binder2 = e_2.G(parcel, header);
               }
            } else {
               value1 = e_2.H(parcel, header);
            }
         }

         e_2.r(parcel, end);
         return new BinderInfo(value1, binder2, status3, flag4, flag5);
      }
      // Reads a `FlagOptions` with an int under id 1, flags under ids 2 and 3, and ints under ids
      // 4 and 5.
      case 20: {
         int end = e_2.U(parcel);
         int value1 = 0;
         int value4 = 0;
         int value5 = 0;
         boolean flag2 = false;
         boolean flag3 = false;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if (fieldId != 1) {
               if (fieldId != 2) {
                  if (fieldId != 3) {
                     if (fieldId != 4) {
                        if (fieldId != 5) {
                           e_2.S(parcel, header);
                        } else {
                           value5 = e_2.H(parcel, header);
                        }
                     } else {
                        value4 = e_2.H(parcel, header);
                     }
                  } else {
                     flag3 = e_2.D(parcel, header);
                  }
               } else {
                  flag2 = e_2.D(parcel, header);
               }
            } else {
               value1 = e_2.H(parcel, header);
            }
         }

         e_2.r(parcel, end);
         // The constructor takes the three ints (ids 1, 4, 5) before the two flags (ids 2, 3), not
         // in id order.
         return new FlagOptions(value1, value4, value5, flag2, flag3);
      }
      // Reading is left entirely to the `BinderWrapper` constructor.
      case 21:
         return new BinderWrapper(parcel);
      // Reads a `ConnectionInfo`: a `Bundle` under id 1, a `FeatureInfo` array under id 2, an int
      // under id 3 and a nested `ServiceConfig` under id 4.
      case 22: {
         int end = e_2.U(parcel);
         Bundle bundle1 = null;
         ServiceConfig config4 = null;
         int value3 = 0;
         FeatureInfo[] features2 = null;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char)header;
            if (fieldId != 1) {
               if (fieldId != 2) {
                  if (fieldId != 3) {
                     if (fieldId != 4) {
                        e_2.S(parcel, header);
                     } else {
                        config4 = (ServiceConfig)e_2.l(parcel, header, ServiceConfig.CREATOR);
                     }
                  } else {
                     value3 = e_2.H(parcel, header);
                  }
               } else {
                  features2 = (FeatureInfo[])e_2.o(parcel, header, FeatureInfo.CREATOR);
               }
            } else {
               bundle1 = e_2.h(parcel, header);
            }
         }

         e_2.r(parcel, end);
         // Built empty and filled afterwards, so absent ids leave the bundle, array and config
         // null and the int 0.
         ConnectionInfo info = new ConnectionInfo();
         info.extras = bundle1;
         info.features = features2;
         info.value = value3;
         info.config = config4;
         return info;
      }
      // Reads a `ServiceConfig`: a nested `FlagOptions` under id 1 (the type branch 20 builds),
      // flags under ids 2 and 3, int arrays under ids 4 and 6, and an int under id 5.
      case 23: {
         int end = e_2.U(parcel);
         FlagOptions options1 = null;
         int[] array4 = null;
         int[] array6 = null;
         boolean flag2 = false;
         boolean flag3 = false;
         int value5 = 0;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch((char)header) {
            case 1:
               options1 = (FlagOptions)e_2.l(parcel, header, FlagOptions.CREATOR);
               break;
            case 2:
               flag2 = e_2.D(parcel, header);
               break;
            case 3:
               flag3 = e_2.D(parcel, header);
               break;
            case 4:
               array4 = e_2.i(parcel, header);
               break;
            case 5:
               value5 = e_2.H(parcel, header);
               break;
            case 6:
               array6 = e_2.i(parcel, header);
               break;
            default:
               e_2.S(parcel, header);
            }
         }

         e_2.r(parcel, end);
         return new ServiceConfig(options1, flag2, flag3, array4, value5, array6);
      }
      // Reads a `ServiceRequest`, the counterpart of `writeValuesToParcel`. Unlike the other
      // branches, several fields start from non-null defaults rather than null.
      case 24: {
         int end = e_2.U(parcel);
         // Without id 6 the scopes come from `ServiceRequest.DEFAULT_SCOPES`, and without id 7 the
         // extras are a new empty `Bundle`.
         Scope[] scopes = ServiceRequest.DEFAULT_SCOPES;
         Bundle extras = new Bundle();
         FeatureInfo[] features = ServiceRequest.DEFAULT_FEATURES;
         // Both feature fields start as the same `DEFAULT_FEATURES` array reference, so a parcel
         // lacking ids 10 and 11 passes one array object twice.
         FeatureInfo[] extraFeatures = features;
         String packageName = null;
         IBinder binder = null;
         Account account = null;
         String attributionTag = null;
         int version = 0;
         int type = 0;
         int flags = 0;
         boolean flagOne = false;
         int sessionId = 0;
         boolean flagTwo = false;

         while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // There is no case for id 9, so an id-9 field in the parcel is passed to `e_2.S` by
            // the default.
            switch((char)header) {
            case 1:
               version = e_2.H(parcel, header);
               break;
            case 2:
               type = e_2.H(parcel, header);
               break;
            case 3:
               flags = e_2.H(parcel, header);
               break;
            case 4:
               packageName = e_2.m(parcel, header);
               break;
            case 5:
               binder = e_2.G(parcel, header);
               break;
            case 6:
               scopes = (Scope[])e_2.o(parcel, header, Scope.CREATOR);
               break;
            case 7:
               extras = e_2.h(parcel, header);
               break;
            case 8:
               account = (Account)e_2.l(parcel, header, Account.CREATOR);
               break;
            case 10:
               features = (FeatureInfo[])e_2.o(parcel, header, FeatureInfo.CREATOR);
               break;
            case 11:
               extraFeatures = (FeatureInfo[])e_2.o(parcel, header, FeatureInfo.CREATOR);
               break;
            case 12:
               flagOne = e_2.D(parcel, header);
               break;
            case 13:
               sessionId = e_2.H(parcel, header);
               break;
            case 14:
               flagTwo = e_2.D(parcel, header);
               break;
            case 15:
               attributionTag = e_2.m(parcel, header);
               break;
            default:
               e_2.S(parcel, header);
            }
         }

         e_2.r(parcel, end);
         // The fourteen arguments follow the same order in which the writer above emits the ids.
         return new ServiceRequest(version, type, flags, packageName, binder, scopes, extras, account, features, extraFeatures, flagOne, sessionId, flagTwo, attributionTag);
      }
      // Branches 25 and 26 leave all reading to the target type's own constructor.
      case 25:
         return new ProviderInfo(parcel);
      case 26:
         return new ProviderItem(parcel);
      // Positional layout: a string name followed by an int count.
      case 27: {
         ProviderEntry entry = new ProviderEntry();
         entry.name = parcel.readString();
         entry.count = parcel.readInt();
         return entry;
      }
      // Positional layout read in this exact order: id list, tag list, `ProviderInfo` array,
      // total, cursor, label list, `ProviderItem` list, `ProviderEntry` list. Moving any read
      // shifts every read after it onto the wrong data.
      case 28: {
         ProviderResult result = new ProviderResult();
         result.cursor = null;
         result.labels = new ArrayList();
         result.items = new ArrayList();
         result.ids = parcel.createStringArrayList();
         result.tags = parcel.createStringArrayList();
         // The typed reads use the `CREATOR`s of `ProviderInfo`, `ProviderItem` and
         // `ProviderEntry`, which are the types branches 25 to 27 build.
         result.providers = parcel.createTypedArray(ProviderInfo.CREATOR);
         result.total = parcel.readInt();
         result.cursor = parcel.readString();
         result.labels = parcel.createStringArrayList();
         result.items = parcel.createTypedArrayList(ProviderItem.CREATOR);
         result.entries = parcel.createTypedArrayList(ProviderEntry.CREATOR);
         return result;
      }
      // Reached for any `typeId` outside 0 to 28; reading is left to the `StreamIdsQueryBlock`
      // constructor.
      default:
         return new StreamIdsQueryBlock(parcel);
      }
   }

   /**
    * Keeps the same id-to-type mapping as `createFromParcel`. If the two switches disagreed,
    * storing a created object into an array from here would throw `ArrayStoreException`.
    */
   @Override
   public final Object[] newArray(int size) {
      switch(this.typeId) {
      case 0:
         return new NullableSegmentMapper[size];
      case 1:
         return new ParsedData[size];
      case 2:
         return new ParseRequest[size];
      case 3:
         return new ParseCounts[size];
      case 4:
         return new ParseTag[size];
      case 5:
         return new ParseConfig[size];
      case 6:
         return new DeviceStatusParcelable[size];
      case 7:
         return new VolumeParcelable[size];
      case 8:
         return new StringParcelable[size];
      case 9:
         return new ConnectionStatus[size];
      case 10:
         return new FeatureInfo[size];
      case 11:
         return new IntHolder[size];
      case 12:
         return new ImageInfo[size];
      case 13:
         return new SimpleSavedState[size];
      case 14:
         return new ShortSavedState[size];
      case 15:
         return new FullSavedState[size];
      case 16:
         return new ResponseList[size];
      case 17:
         return new ExtendedInfo[size];
      case 18:
         return new AccountRequest[size];
      case 19:
         return new BinderInfo[size];
      case 20:
         return new FlagOptions[size];
      case 21:
         return new BinderWrapper[size];
      case 22:
         return new ConnectionInfo[size];
      case 23:
         return new ServiceConfig[size];
      case 24:
         return new ServiceRequest[size];
      case 25:
         return new ProviderInfo[size];
      case 26:
         return new ProviderItem[size];
      case 27:
         return new ProviderEntry[size];
      case 28:
         return new ProviderResult[size];
      // The default matches the one in `createFromParcel`, so an unlisted id gives
      // `StreamIdsQueryBlock` arrays.
      default:
         return new StreamIdsQueryBlock[size];
      }
   }
}
