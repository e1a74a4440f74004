/*
 * Interprets notification bytes that arrive for a pending watch command and hands decoded results
 * to that command's listener. handleNotification looks up the command object registered in
 * WatchCommander under the given key and picks a decoding branch by that object's class. The
 * branch checks the first two bytes against the values the class expects, then the length, then a
 * status or subtype byte. The branch sets a ResultCode, which is mapped to the returned
 * ResponseAction, and length failures also unregister the key. onNotifySet runs execute() on a
 * registered HistoryCharacteristic when called with its key.
 */
package app.sensor.ble;

import kotlin.collections.ArraysKt;

import kotlin.text.StringsKt;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import app.bluetooth2.ResponseAction;
import caldabex.reflex.callbacks.TextUtils2;
import app.core.model.DndSettings;
import app.core.model.HistoryRecord;
import app.core.model.UserProfile;
import app.core.model.SyncData;
import app.core.model.TemperatureUnit;
import app.core.model.UnitSystem2;
import app.core.model.UnitSystemInfo;
import app.util2.CommonUtils;
import app.watch.CharacteristicHandler;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultCode;
import app.watch.ResultListener;
import app.watch.WatchCommander;

import java.util.Calendar;
import java.util.UUID;

public final class GattResponseParser implements CharacteristicHandler {
    /**
     * Returns INCOMPLETE or COMPLETED when the chosen branch sets those codes, and INCOMPATIBLE
     * for everything else: a null or unregistered key, a class with no branch, a first or second
     * byte that does not match, or a length failure.
     */
    @Override
    public final ResponseAction handleNotification(byte[] data, BluetoothGattCharacteristic characteristic, UUID key) {
        // Reused inside each branch: it is first set to true when data is empty, so the first-byte
        // test can be skipped for empty input, and some branches later overwrite it with a decoded
        // flag.
        boolean callback;
        ResultCode resultCode = null;
        if (key != null) {
            WatchCommander.Companion companion = WatchCommander.companion;
            // If nothing is registered under the key, resultCode stays null, so the key is not
            // unregistered and INCOMPATIBLE is returned.
            KeyedCommand find = WatchCommander.instance.find(key);
            if (find != null) {
                if (find instanceof HistoryCharacteristic) {
                    if (data.length == 0) {
                        callback = true;
                    } else {
                        callback = false;
                    }
                    // callback ^ true is true only for non-empty data, so byte 0 is tested only
                    // when it exists. Example: [2, 1, 1, ...] passes, while [1, 1, 1] or [2, 3, 0]
                    // is INCOMPATIBLE. An empty array passes both tests and then fails the length
                    // check below.
                    if ((callback ^ true ? data[0] != 2 : false) || (data.length > 1 && data[1] != 1 && data[1] != 2)) {
                        resultCode = ResultCode.INCOMPATIBLE;
                    } else if (data.length < 3) {
                        ResultListener shortResultListener = ((HistoryCharacteristic) find).callback;
                        if (shortResultListener != null) {
                            shortResultListener.onResult(new Result.Status2(false, null));
                        }
                        resultCode = ResultCode.INVALID_DATA_LENGTH;
                    } else {
                        ResultListener resultListener2;
                        HistoryCharacteristic historyCharacteristic = (HistoryCharacteristic) find;
                        // Subtype 1/1 must be at least 20 bytes long; shorter packets are reported
                        // as false and fail on length.
                        if (data[1] == 1 && data[2] == 1 && data.length < 20) {
                            resultListener2 = historyCharacteristic.callback;
                            if (resultListener2 != null) {
                                resultListener2.onResult(new Result.Status2(false, null));
                            }
                            resultCode = ResultCode.INVALID_DATA_LENGTH;
                        } else if (data[1] != 1 || data[2] != 2 || data.length >= 18) {
                            if (data[1] == 1 && data[2] == 1) {
                                byte[] byteArray = data;
                                // Keeps everything after the three leading bytes as the name, for
                                // example 17 bytes from a 20-byte packet. This replaces any
                                // earlier buffer, and the packet answers INCOMPLETE.
                                byte[] byteBuffer = ArraysKt.copyOfRange(byteArray, 3, byteArray.length);
                                historyCharacteristic.buffer = byteBuffer;
                                resultCode = ResultCode.INCOMPLETE;
                            } else {
                                if (data[1] == 1 && data[2] == 2) {
                                    resultListener2 = historyCharacteristic.callback;
                                    if (resultListener2 != null) {
                                        // The name is the UTF-8 text of the buffer kept from an
                                        // earlier 1/1 packet, so that packet must have been
                                        // handled first for this command.
                                        String name = new String(historyCharacteristic.buffer, kotlin.text.Charsets.UTF_8);
                                        int obj;
                                        // Layout: bytes 3-4 hold a two-byte value; bytes 5 to 8
                                        // hold four unsigned bytes, where 0xff masking turns -1
                                        // into 255; bytes 9-16 hold four more two-byte values, all
                                        // read with bytesToShort's false flag; byte 17 is a flag
                                        // that is true when it is zero.
                                        obj = CommonUtils.bytesToShort(new byte[]{data[3], data[4]}, false);
                                        int b = data[5] & 0xff;
                                        int b2 = data[6] & 0xff;
                                        int b3 = data[7] & 0xff;
                                        int b4 = data[8] & 0xff;
                                        int bytesToShort = CommonUtils.bytesToShort(new byte[]{data[9], data[10]}, false);
                                        int bytesToShort2 = CommonUtils.bytesToShort(new byte[]{data[11], data[12]}, false);
                                        int bytesToShort3 = CommonUtils.bytesToShort(new byte[]{data[13], data[14]}, false);
                                        int bytesToShort4 = CommonUtils.bytesToShort(new byte[]{data[15], data[16]}, false);
                                        if (data[17] == 0) {
                                            callback = true;
                                        } else {
                                            callback = false;
                                        }
                                        resultListener2.onResult(new Result.Success(new UserProfile.EcgUserInfo(name, obj, b, b2, b3, b4, bytesToShort, bytesToShort2, bytesToShort3, bytesToShort4, callback)));
                                    }
                                    // The reply is COMPLETED even when no listener is attached, in
                                    // which case the decoded packet is dropped.
                                    resultCode = ResultCode.COMPLETED;
                                } else if (data[1] == 2 && data.length < 4) {
                                    resultListener2 = historyCharacteristic.callback;
                                    if (resultListener2 != null) {
                                        resultListener2.onResult(new Result.Status2(false, null));
                                    }
                                    resultCode = ResultCode.INVALID_DATA_LENGTH;
                                } else {
                                    // 2/1 produces no callback. 2/2 reports false for status -1
                                    // and true for 0. Any other status or subtype reports nothing,
                                    // yet all of these complete.
                                    if (data[1] == 2 && data[2] == 1) {
                                    } else if (data[1] == 2 && data[2] == 2 && data[3] == -1) {
                                        resultListener2 = historyCharacteristic.callback;
                                        if (resultListener2 != null) {
                                            resultListener2.onResult(new Result.Status2(false, null));
                                        }
                                    } else if (data[1] == 2 && data[2] == 2 && data[3] == 0) {
                                        resultListener2 = historyCharacteristic.callback;
                                        if (resultListener2 != null) {
                                            resultListener2.onResult(new Result.Status2(true, null));
                                        }
                                    }
                                    resultCode = ResultCode.COMPLETED;
                                }
                            }
                        } else {
                            resultListener2 = historyCharacteristic.callback;
                            if (resultListener2 != null) {
                                resultListener2.onResult(new Result.Status2(false, null));
                            }
                            resultCode = ResultCode.INVALID_DATA_LENGTH;
                        }
                    }
                } else if (find instanceof OnOffCharacteristic) {
                    OnOffCharacteristic booleanCharacteristic = (OnOffCharacteristic) find;
                    if (data.length == 0) {
                        callback = true;
                    } else {
                        callback = false;
                    }
                    // Accepts only first byte 1 and second byte 4; the status is in byte 2.
                    if ((callback ^ true ? data[0] != 1 : false) || (data.length > 1 && data[1] != 4)) {
                        resultCode = ResultCode.INCOMPATIBLE;
                    } else if (data.length < 3) {
                        ResultListener resultListener3 = booleanCharacteristic.callback;
                        if (resultListener3 != null) {
                            TextUtils2.postResult(false, null, resultListener3);
                        }
                        resultCode = ResultCode.INVALID_DATA_LENGTH;
                    } else {
                        ResultListener resultListener3;
                        // Status -1 posts a failure to the listener but still answers INCOMPLETE,
                        // so the key stays registered.
                        if (data[2] == -1) {
                            resultListener3 = booleanCharacteristic.callback;
                            if (resultListener3 != null) {
                                TextUtils2.postResult(false, null, resultListener3);
                            }
                            resultCode = ResultCode.INCOMPLETE;
                        } else {
                            // Any status other than -1, zero or not, reports true.
                            if (data[2] == 0) {
                                resultListener3 = booleanCharacteristic.callback;
                                if (resultListener3 != null) {
                                    resultListener3.onResult(new Result.Status2(true, null));
                                }
                            } else {
                                resultListener3 = booleanCharacteristic.callback;
                                if (resultListener3 != null) {
                                    resultListener3.onResult(new Result.Status2(true, null));
                                }
                            }
                            resultCode = ResultCode.COMPLETED;
                        }
                    }
                } else if (find instanceof DateTimeCharacteristic) {
                    DateTimeCharacteristic dateTimeCharacteristic = (DateTimeCharacteristic) find;
                    if (data.length == 0) {
                        callback = true;
                    } else {
                        callback = false;
                    }
                    // Date-time replies must start 1, 3 and have at least twelve bytes, since
                    // bytes 2 through 11 are read.
                    if ((callback ^ true ? data[0] != 1 : false) || (data.length > 1 && data[1] != 3)) {
                        resultCode = ResultCode.INCOMPATIBLE;
                    } else if (data.length < 12) {
                        ResultListener syncResultListener = dateTimeCharacteristic.callback;
                        if (syncResultListener != null) {
                            TextUtils2.postResult(false, null, syncResultListener);
                        }
                        resultCode = ResultCode.INVALID_DATA_LENGTH;
                    } else {
                        ResultListener syncResultListener2;
                        // Field numbers are the java.util.Calendar constants: 1 YEAR, 2 MONTH, 5
                        // DAY_OF_MONTH, 11 HOUR_OF_DAY, 12 MINUTE, 13 SECOND, 14 MILLISECOND and 9
                        // AM_PM. Fields not set here keep the values the calendar was created
                        // with.
                        Calendar calendar = CommonUtils.newEnglishCalendar();
                        // Year (bytes 2-3) and milliseconds (bytes 9-10) are two-byte values read
                        // with the true flag; day, hour, minute and second are single signed
                        // bytes.
                        calendar.set(1, CommonUtils.bytesToShort(new byte[]{data[2], data[3]}, true));
                        // Calendar months start at zero, so a month byte of 1 becomes 0, January.
                        calendar.set(2, data[4] - 1);
                        calendar.set(5, data[5]);
                        calendar.set(11, data[6]);
                        calendar.set(12, data[7]);
                        calendar.set(13, data[8]);
                        calendar.set(14, CommonUtils.bytesToShort(new byte[]{data[9], data[10]}, true));
                        calendar.set(9, CommonUtils.bytesToShort(new byte[]{data[11]}, true));
                        // Setting HOUR_OF_DAY again after AM_PM makes the 24-hour field the most
                        // recently set one, so the calendar resolves the hour from it rather than
                        // from HOUR plus AM_PM.
                        calendar.set(11, data[6]);
                        syncResultListener2 = dateTimeCharacteristic.callback;
                        if (syncResultListener2 != null) {
                            syncResultListener2.onResult(new Result.Success(new SyncData.SyncTime(calendar)));
                        }
                        resultCode = ResultCode.COMPLETED;
                    }
                } else if (find instanceof UnitsCharacteristic) {
                    if (data.length == 0) {
                        callback = true;
                    } else {
                        callback = false;
                    }
                    // Unit replies start with 2. Subtype 3 carries values in bytes 2 to 4, and
                    // subtype 4 carries a status in byte 2.
                    if ((callback ^ true ? data[0] != 2 : false) || (data.length > 1 && data[1] != 3 && data[1] != 4)) {
                        resultCode = ResultCode.INCOMPATIBLE;
                    } else if (data.length < 2) {
                        ResultListener shortResultListener = ((UnitsCharacteristic) find).callback;
                        if (shortResultListener != null) {
                            shortResultListener.onResult(new Result.Status2(false, null));
                        }
                        resultCode = ResultCode.INVALID_DATA_LENGTH;
                    } else {
                        ResultListener tempResultListener;
                        UnitsCharacteristic tempCharacteristic = (UnitsCharacteristic) find;
                        // Subtype 3 reads bytes 2 to 4, so it needs five bytes.
                        if (data[1] == 3 && data.length < 5) {
                            tempResultListener = tempCharacteristic.callback;
                            if (tempResultListener != null) {
                                tempResultListener.onResult(new Result.Status2(false, null));
                            }
                            resultCode = ResultCode.INVALID_DATA_LENGTH;
                        } else if (data[1] != 4 || data.length >= 3) {
                            if (data[1] == 3) {
                                tempResultListener = tempCharacteristic.callback;
                                if (tempResultListener != null) {
                                    UnitSystem2 us;
                                    // Zero selects METRIC, and likewise CELSIUS below; any other
                                    // value selects IMPERIAL or FAHRENHEIT. Byte 4 is masked to
                                    // 0..255, so 0xC8 gives 200.
                                    if (data[2] == 0) {
                                        us = UnitSystem2.METRIC;
                                    } else {
                                        us = UnitSystem2.IMPERIAL;
                                    }
                                    TemperatureUnit tu;
                                    if (data[3] == 0) {
                                        tu = TemperatureUnit.CELSIUS;
                                    } else {
                                        tu = TemperatureUnit.FAHRENHEIT;
                                    }
                                    Object usi = new UnitSystemInfo(us, tu, (int) (data[4] & 0xff));
                                    tempResultListener.onResult(new Result.Success(usi));
                                }
                            } else {
                                // Status -1 reports false and 0 reports true; other values report
                                // nothing, and the reply still completes.
                                if (data[1] == 4 && data[2] == -1) {
                                    ResultListener tempResultListener3 = tempCharacteristic.callback;
                                    if (tempResultListener3 != null) {
                                        tempResultListener3.onResult(new Result.Status2(false, null));
                                    }
                                } else if (data[1] == 4 && data[2] == 0) {
                                    tempResultListener = tempCharacteristic.callback;
                                    if (tempResultListener != null) {
                                        tempResultListener.onResult(new Result.Status2(true, null));
                                    }
                                }
                            }
                            resultCode = ResultCode.COMPLETED;
                        } else {
                            ResultListener tempResultListener2 = tempCharacteristic.callback;
                            if (tempResultListener2 != null) {
                                tempResultListener2.onResult(new Result.Status2(false, null));
                            }
                            resultCode = ResultCode.INVALID_DATA_LENGTH;
                        }
                    }
                } else if (find instanceof ControlCharacteristic) {
                    if (data.length == 0) {
                        callback = true;
                    } else {
                        callback = false;
                    }
                    // This branch only sets result codes and never calls a listener. Subtype 14
                    // needs four bytes and subtype 15 needs three.
                    if ((callback ^ true ? data[0] != 3 : false) || (data.length > 1 && data[1] != 14 && data[1] != 15)) {
                        resultCode = ResultCode.INCOMPATIBLE;
                    } else if (data.length < 2) {
                        resultCode = ResultCode.INVALID_DATA_LENGTH;
                    } else {
                        if (data[1] == 14 && data.length < 4) {
                            resultCode = ResultCode.INVALID_DATA_LENGTH;
                        } else {
                            if (data[1] != 14) {
                                if (data[1] == 15 && data.length < 3) {
                                    resultCode = ResultCode.INVALID_DATA_LENGTH;
                                } else {
                                    if (data[1] == 15 && data[2] == -1) {
                                    } else if (data[1] == 15) {
                                        byte b = data[2];
                                    }
                                    resultCode = ResultCode.COMPLETED;
                                }
                            } else {
                                resultCode = ResultCode.COMPLETED;
                            }
                        }
                    }
                } else if (find instanceof StatusCharacteristic) {
                    if (data.length == 0) {
                        callback = true;
                    } else {
                        callback = false;
                    }
                    // Status replies must start 1, 5 and have at least four bytes; their content
                    // is not read.
                    if ((callback ^ true ? data[0] != 1 : false) || (data.length > 1 && data[1] != 5)) {
                        resultCode = ResultCode.INCOMPATIBLE;
                    } else {
                        if (data.length < 4) {
                            resultCode = ResultCode.INVALID_DATA_LENGTH;
                        } else {
                            resultCode = ResultCode.COMPLETED;
                        }
                    }
                } else if (find instanceof HeartRateZonesCharacteristic) {
                    if (data.length == 0) {
                        callback = true;
                    } else {
                        callback = false;
                    }
                    // This branch delivers DndSettings. Subtype 12 carries values in bytes 2 to 6,
                    // and subtype 13 carries a status in byte 2.
                    if ((callback ^ true ? data[0] != 3 : false) || (data.length > 1 && data[1] != 12 && data[1] != 13)) {
                        resultCode = ResultCode.INCOMPATIBLE;
                    } else if (data.length < 2) {
                        ResultListener shortResultListener = ((HeartRateZonesCharacteristic) find).callback;
                        if (shortResultListener != null) {
                            shortResultListener.onResult(new Result.Status2(false, null));
                        }
                        resultCode = ResultCode.INVALID_DATA_LENGTH;
                    } else {
                        ResultListener tempResultListener;
                        HeartRateZonesCharacteristic zonesCharacteristic = (HeartRateZonesCharacteristic) find;
                        // Subtype 12 needs seven bytes. A subtype 13 packet shorter than three
                        // bytes is rejected by the else further down.
                        if (data[1] == 12 && data.length < 7) {
                            tempResultListener = zonesCharacteristic.callback;
                            if (tempResultListener != null) {
                                tempResultListener.onResult(new Result.Status2(false, null));
                            }
                            resultCode = ResultCode.INVALID_DATA_LENGTH;
                        } else {
                            if (data[1] != 13 || data.length >= 3) {
                                if (data[1] == 12) {
                                    tempResultListener = zonesCharacteristic.callback;
                                    if (tempResultListener != null) {
                                        // A non-zero byte 2 gives true. Bytes 3-4 and bytes 5-6
                                        // each become a pair of unsigned values, so bytes 22 and 0
                                        // give the pair (22, 0). The remaining constructor
                                        // arguments are fixed.
                                        if (data[2] != 0) {
                                            callback = true;
                                        } else {
                                            callback = false;
                                        }
                                        Integer valueOf = Integer.valueOf(data[3] & 0xff);
                                        Integer valueOf2 = Integer.valueOf(data[4] & 0xff);
                                        kotlin.Pair qStart = new kotlin.Pair(valueOf, valueOf2);
                                        valueOf = Integer.valueOf(data[5] & 0xff);
                                        valueOf2 = Integer.valueOf(data[6] & 0xff);
                                        kotlin.Pair qEnd = new kotlin.Pair(valueOf, valueOf2);
                                        Object usi3 = new DndSettings(callback, qStart, qEnd, true, true, 32);
                                        tempResultListener.onResult(new Result.Success(usi3));
                                    }
                                } else {
                                    // Status -1 reports false and 0 reports true; other values
                                    // report nothing.
                                    if (data[1] == 13 && data[2] == -1) {
                                        ResultListener tempResultListener5 = zonesCharacteristic.callback;
                                        if (tempResultListener5 != null) {
                                            tempResultListener5.onResult(new Result.Status2(false, null));
                                        }
                                    } else if (data[1] == 13 && data[2] == 0) {
                                        tempResultListener = zonesCharacteristic.callback;
                                        if (tempResultListener != null) {
                                            tempResultListener.onResult(new Result.Status2(true, null));
                                        }
                                    }
                                }
                                resultCode = ResultCode.COMPLETED;
                            } else {
                                tempResultListener = zonesCharacteristic.callback;
                                if (tempResultListener != null) {
                                    tempResultListener.onResult(new Result.Status2(false, null));
                                }
                                resultCode = ResultCode.INVALID_DATA_LENGTH;
                            }
                        }
                    }
                } else if (find instanceof DeviceInfoCharacteristic) {
                    if (data.length == 0) {
                        callback = true;
                    } else {
                        callback = false;
                    }
                    // Requires first byte 1, second byte 6 and at least five bytes; nothing is
                    // decoded or reported.
                    if ((callback ^ true ? data[0] != 1 : false) || (data.length > 1 && data[1] != 6)) {
                        resultCode = ResultCode.INCOMPATIBLE;
                    } else if (data.length < 5) {
                        resultCode = ResultCode.INVALID_DATA_LENGTH;
                    } else {
                        resultCode = ResultCode.COMPLETED;
                    }
                } else if (find instanceof MusicInfoCharacteristic) {
                    if (data.length == 0) {
                        callback = true;
                    } else {
                        callback = false;
                    }
                    // Requires first byte 3, second byte 16 and at least four bytes; byte 2
                    // selects the subtype.
                    if ((callback ^ true ? data[0] != 3 : false) || (data.length > 1 && data[1] != 16)) {
                        resultCode = ResultCode.INCOMPATIBLE;
                    } else {
                        if (data.length < 4) {
                            resultCode = ResultCode.INVALID_DATA_LENGTH;
                        } else {
                            // Subtypes 1 and 2 always end in an exception.
                            if (data[2] == 1) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("musicInfo");
                                throw null;
                            }
                            if (data[2] == 2) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("musicInfo");
                                throw null;
                            }
                            // Subtypes other than 1 and 2 complete without calling a listener.
                            if (data[2] == 3 && data[3] == -1) {
                            } else if (data[2] == 3) {
                                byte b2 = data[3];
                            }
                            resultCode = ResultCode.COMPLETED;
                        }
                    }
                } else if (find instanceof ExtendedStatusCharacteristic) {
                    if (data.length == 0) {
                        callback = true;
                    } else {
                        callback = false;
                    }
                    if ((callback ^ true ? data[0] != 3 : false) || (data.length > 1 && data[1] == 12 && data[1] == 13)) {
                        resultCode = ResultCode.INCOMPATIBLE;
                    } else if (data.length < 2) {
                        resultCode = ResultCode.INVALID_DATA_LENGTH;
                    } else {
                        // Subtype 12 needs eight bytes and subtype 13 needs three. Any other
                        // second byte completes, and no path here calls a listener.
                        if (data[1] == 12 && data.length < 8) {
                            resultCode = ResultCode.INVALID_DATA_LENGTH;
                        } else {
                            if (data[1] != 12) {
                                if (data[1] == 13 && data.length < 3) {
                                    resultCode = ResultCode.INVALID_DATA_LENGTH;
                                } else {
                                    if (data[1] == 13 && data[2] == -1) {
                                    } else if (data[1] == 13) {
                                        byte b3 = data[2];
                                    }
                                    resultCode = ResultCode.COMPLETED;
                                }
                            } else {
                                resultCode = ResultCode.COMPLETED;
                            }
                        }
                    }
                } else if (find instanceof ResultCharacteristic) {
                    if (data.length == 0) {
                        callback = true;
                    } else {
                        callback = false;
                    }
                    // Requires first byte 1 and second byte 1. A status of -1 in byte 2 answers
                    // INCOMPLETE and keeps the key registered; any other status completes.
                    if ((callback ^ true ? data[0] != 1 : false) || (data.length > 1 && data[1] != 1)) {
                        resultCode = ResultCode.INCOMPATIBLE;
                    } else if (data.length < 3) {
                        resultCode = ResultCode.INVALID_DATA_LENGTH;
                    } else if (data[2] == -1) {
                        resultCode = ResultCode.INCOMPLETE;
                    } else {
                        byte b4 = data[2];
                        resultCode = ResultCode.COMPLETED;
                    }
                } else if (find instanceof ActionCharacteristic) {
                    if (data.length == 0) {
                        callback = true;
                    } else {
                        callback = false;
                    }
                    // Requires first byte 1 and second byte 2. Status -1 or 1 answers INCOMPLETE
                    // and any other status completes: [1, 2, 0] completes, while [1, 2, 1] stays
                    // incomplete.
                    if ((callback ^ true ? data[0] != 1 : false) || (data.length > 1 && data[1] != 2)) {
                        resultCode = ResultCode.INCOMPATIBLE;
                    } else if (data.length < 3) {
                        resultCode = ResultCode.INVALID_DATA_LENGTH;
                    } else if (data[2] == -1 || data[2] == 1) {
                        resultCode = ResultCode.INCOMPLETE;
                    } else {
                        byte b5 = data[2];
                        resultCode = ResultCode.COMPLETED;
                    }
                } else {
                    // A registered command whose class has no branch here is treated as
                    // incompatible and is not unregistered.
                    resultCode = ResultCode.INCOMPATIBLE;
                }
                // INCOMPLETE and COMPLETED return here, before the unregister step, so this method
                // never removes a completed key.
                if (resultCode == ResultCode.INCOMPLETE) {
                    return ResponseAction.INCOMPLETE;
                }
                if (resultCode == ResultCode.COMPLETED) {
                    return ResponseAction.COMPLETED;
                }
            }
        }
        // Reached with INVALID_DATA_LENGTH, INCOMPATIBLE or a null code. Only INVALID_DATA_LENGTH
        // unregisters the key, so a later packet for that key finds nothing. All three paths
        // return INCOMPATIBLE.
        if (resultCode != null && resultCode != ResultCode.INCOMPATIBLE && key != null) {
            WatchCommander.Companion companion = WatchCommander.companion;
            WatchCommander.instance.unregister(key);
        } else {
            // characteristic is dereferenced on this path, so it must not be null when the key is
            // null or unknown or the reply is incompatible.
            String str = characteristic.getUuid().toString();
            boolean eq = StringsKt.equals(str, "00002760-08c2-11e1-9073-0e8ac72e2012", true);
        }
        return ResponseAction.INCOMPATIBLE;
    }

    /**
     * Only a HistoryCharacteristic reacts: it is looked up by key and its execute() runs. Null
     * keys, unknown keys and other classes are ignored.
     */
    @Override
    public final void onNotifySet(UUID key) {
        if (key != null) {
            WatchCommander.Companion companion = WatchCommander.companion;
            KeyedCommand find = WatchCommander.instance.find(key);
            if (find != null && find instanceof HistoryCharacteristic) {
                find.execute();
            }
        }
    }

    /**
     * context must be non-null or checkNotNullParameter throws, but the constructor does not store
     * it.
     */
    public GattResponseParser(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
    }
}
