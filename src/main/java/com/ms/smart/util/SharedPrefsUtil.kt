/*
 * Stores and reads app settings in one private SharedPreferences file named by SP_NAME, reached
 * through BaseApplication's static context, so that context must exist before any call. All
 * callers share a single lazily created instance. The typed putValue overloads write with a
 * blocking commit, and the typed getters fall back to a default. setObject turns any object into a
 * Base64 string of its Java-serialized bytes, and getObject reverses that for the same key.
 */
package com.ms.smart.util

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.ms.smart.base.BaseApplication
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.StreamCorruptedException

/**
 *  SharedPreference的工具类
 *  这里需要先在BaseApplication 中创建static 的Context以方便SharedPreference在任意地点可以调用
 */
open class SharedPrefsUtil private constructor() {
    /**
     * Fixed key names that the shortcut getters read. Callers pass the same constants to putValue,
     * so writes and reads agree.
     */
    companion object {
        const val SP_NAME = "dbName"
        const val TOKEN = "token"
        const val PHONE_NUMBER = "phone"
        const val MERCID = "MercId"
        const val CUSTOMERID = "CustomerId"
        const val AGENTID = "AgentId"
        const val LONGITUDE = "longitude"
        const val LATITUDE = "latitude"

        /**
         * The property's getter would compile to getInstance() and clash with the function below,
         * so it is renamed on the JVM.
         */
        @get:JvmName("instanceValue")
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            SharedPrefsUtil()
        }

        /**
         * The same instance, for the callers (Kotlin and Java) that write getInstance().
         */
        fun getInstance(): SharedPrefsUtil = instance
    }

    /**
     * commit() writes synchronously before returning; its boolean result is dropped, so a failed
     * write goes unnoticed.
     */
    fun putValue(key: String?, value: Int) {
        val editor = getEditor()
        editor.putInt(key, value)
        editor.commit()
    }

    /**
     * Each call starts a new editor, and an editor's changes are lost unless it is committed or
     * applied.
     */
    private fun getEditor(name: String = SP_NAME): SharedPreferences.Editor = getSharedPreferences(name).edit()

    private fun getSharedPreferences(name: String = SP_NAME): SharedPreferences =
            BaseApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE)


    fun putValue(key: String?, value: Boolean) {
        val editor = getEditor()
        editor.putBoolean(key, value)
        editor.commit()
    }

    /**
     * Passing a null value to putString removes the key, so a later getStringValue returns the
     * default.
     */
    fun putValue(key: String?, value: String?) {
        val editor = getEditor()
        editor.putString(key, value)
        editor.commit()
    }

    fun putValue(key: String?, value: Float) {
        val editor = getEditor()
        editor.putFloat(key, value)
        editor.commit()
    }

    fun putValue(key: String?, value: Long) {
        val editor = getEditor()
        editor.putLong(key, value)
        editor.commit()
    }

    /**
     * 获取保存的int数据
     *
     * @param key      键
     * @param defValue 默认值
     * @return 指定key的值，或者默认值。
     */
    fun getIntValue(key: String?, defValue: Int = 0): Int {
        return getSharedPreferences().getInt(key, defValue)
    }

    /**
     * 获取boolean数据
     *
     * @param key 键
     * @return 存在则返回保存的值，否则返回默认值。
     */
    fun getBooleanValue(key: String?, defValue: Boolean = false): Boolean {
        return getSharedPreferences().getBoolean(key, defValue)
    }

    /**
     * 获取String数据
     *
     * @param key 需要获取的key
     * @param defValue 默认数值
     */
    fun getStringValue(key: String?, defValue: String = ""): String {
        // The elvis operator covers a null that the platform type may still carry, so callers
        // always get a non-null String; a missing key yields "" by default.
        return getSharedPreferences().getString(key, defValue) ?: defValue
    }

    /**
     * 获取float数据
     *
     * @param key 需要获取的key
     * @param defValue 默认数值
     */
    fun getFloatValue(key: String?, defValue: Float = 0.0F): Float {
        return getSharedPreferences().getFloat(key, defValue)
    }

    /**
     * 获取long数据
     *
     * @param key 需要获取的key
     * @param defValue 默认数值
     */
    fun getLongValue(key: String?, defValue: Long = 0): Long {
        return getSharedPreferences().getLong(key, defValue)
    }

    /**
     * 获取常用存储数值
     */
    fun getToken() = getStringValue(TOKEN)

    fun getPhone() = getStringValue(PHONE_NUMBER)

    fun getMercId() = getStringValue(MERCID)

    /**
     * Property forms of getPhone() and getMercId() for the Kotlin callers that write .phone and
     * .mercId.
     */
    val phone: String
        /**
         * Renamed on the JVM so this getter does not clash with the getPhone() function; mercId
         * below does the same.
         */
        @JvmName("phoneValue") get() = getPhone()

    val mercId: String
        @JvmName("mercIdValue") get() = getMercId()

    fun getCustomerId() = getStringValue(CUSTOMERID)

    fun getAgentId() = getStringValue(AGENTID)

    fun getLongitude() = getStringValue(LONGITUDE)

    fun getLatitude() = getStringValue(LATITUDE)

    /**
     * 保存对象（以序列化方式保存）
     */
    open fun setObject(key: String?, value: Any?) {
        val preferences = getSharedPreferences()
        val stream = ByteArrayOutputStream()
        var objectOutputStream: ObjectOutputStream? = null
        try {
            // 获取objectOutputStream
            objectOutputStream = ObjectOutputStream(stream)
            // A value that is not Serializable throws NotSerializableException, an IOException,
            // which is printed and nothing is stored.
            objectOutputStream.writeObject(value)
            val data: ByteArray = stream.toByteArray()
            // 编码
            val objectVal: String = String(Base64.encode(data, Base64.DEFAULT))
            // 保存该Base64字符串
            preferences.edit().apply {
                putString(key, objectVal)
                // Unlike the putValue overloads, this uses apply(), which queues the write to disk
                // and returns at once.
                apply()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                // Both streams are closed even when writing failed; a failure while closing is
                // only printed.
                stream.close()
                objectOutputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 获得对象（序列化方式）
     */
    open fun <T> getObject(key: String?, clazz: Class<Any>?): Any? {
        val preferences = getSharedPreferences()
        // A missing key returns null, the same result as a failed read below, so callers cannot
        // tell the two apart.
        if (preferences.contains(key)) {
            val objectVal: String? = preferences.getString(key, null)
            val buffer = Base64.decode(objectVal, Base64.DEFAULT)
            val byteArrayInputStream = ByteArrayInputStream(buffer)
            var objectInputStream: ObjectInputStream? = null
            var t: Any? = null
            try {
                objectInputStream = ObjectInputStream(byteArrayInputStream)
                // The object comes back uncast, so the caller must cast it to the type that was
                // stored.
                t = objectInputStream.readObject()
            } catch (e: StreamCorruptedException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            } finally {
                try {
                    byteArrayInputStream.close()
                    objectInputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return t
        } else {
            return null
        }
    }

    /**
     * 从SharedPreference移除值
     */

    open fun clearValue(key: String?): Boolean {
        // Returns whether the removal was written; removing a missing key still commits.
        return getEditor().remove(key).commit()
    }

    /**
     * 清空SharedPreference中存储的所有数据。
     *
     * @return 如果成功，则返回`true`；否则返回`false`。
     */
    open fun clearAllValue(): Boolean {
        // Empties the whole file, including token, phone and the ids read by the shortcut getters.
        return getEditor().clear().commit()
    }
}
