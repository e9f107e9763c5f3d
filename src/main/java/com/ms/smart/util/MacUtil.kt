/*
 * Supplies a device MAC string and a host IP address. getMac tries sources chosen by Android
 * version and falls back to a random MAC. It stores whatever it gets under the "sp_getMac"
 * preference, so later calls return the same value without probing again. getIPAddress walks the
 * network interfaces that are up and returns the first non-loopback address of the requested
 * family.
 */
package com.ms.smart.util

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.text.TextUtils
import java.io.BufferedReader
import java.io.FileReader
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Enumeration
import java.util.Locale
import java.util.Random

/**
 * Mac 地址工具类
 */
object MacUtil {

    /**
     * 获取 Mac 地址
     *
     * @return mac 地址
     */
    fun getMac(context: Context?): String? {
        // 如果是6.0以下，直接通过wifimanager获取
        // 如果是6.0，先遍历设备获取mac地址，获取不到再通过读取文件的方式获取
        // 如果是6.0以上，遍历设备获取mac，获取不到再通过wifimanager获取
        var wifiAddress: String? = null
        // With no context, a fixed address is returned, and the cache is neither read nor written.
        if (context == null) {
            wifiAddress = "02:00:00:00:00:00"
        } else {
            val sp = SharedPrefsUtil.getInstance().getStringValue("sp_getMac")
            // A non-empty cached value wins over every probe, so the version-dependent lookups
            // below run only until something has been stored.
            if (sp != null && sp != "") {
                return sp
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                wifiAddress = getMacBySystemInterface(context)
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                wifiAddress = getMacByJavaAPI()
                if (TextUtils.isEmpty(wifiAddress)) {
                    wifiAddress = getMacShell()
                }
            } else {
                wifiAddress = getMacByJavaAPI()
                if (TextUtils.isEmpty(wifiAddress)) {
                    wifiAddress = getMacBySystemInterface(context)
                }
            }

            // Every failed route ends here, so a value is written to the cache after the first
            // call made with a context.
            if (wifiAddress.isNullOrEmpty()) {
                wifiAddress = getRandomMac()
            }
            SharedPrefsUtil.getInstance().putValue("sp_getMac", wifiAddress)
        }

        return wifiAddress
    }

    /**
     * 随机生成mac地址
     */
    private fun getRandomMac(): String? {
        // Draws 12 characters from letters and digits and adds a colon after the 2nd, 4th, 6th,
        // 8th and 10th. This gives six pairs such as "k3:9a:x0:b7:q2:m5", 17 characters in all.
        val array = "abcdefghijklmnopqrstuvwxyz0123456789".toCharArray()
        val builder = StringBuilder()
        val random = Random()
        var i = 1
        while (i < 13) {
            builder.append(array[random.nextInt(array.size)])
            if (i % 2 == 0 && i != 12) {
                builder.append(":")
            }
            i++
        }
        return builder.toString()
    }

    /**
     * 根据 wifi 获取本地 mac
     *
     * @return wifiManager.connectionInfo.macAddress
     */
    private fun getMacBySystemInterface(context: Context): String? {
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val info = wifi.connectionInfo
        return info.getMacAddress()
    }

    /**
     * 遍历网络接口获取MAC地址
     */
    private fun getMacByJavaAPI(): String? {
        try {
            val en = NetworkInterface.getNetworkInterfaces()
            while (en.hasMoreElements()) {
                val netWork: NetworkInterface = en.nextElement()
                // 如果存在硬件地址并可以使用给定的当前权限访问，则返回该硬件地址（通常是 MAC）。
                if (netWork.getName() == "wlan0" || netWork.getName() == "eth0") {
                    val by: ByteArray? = netWork.getHardwareAddress()

                    if (by == null || by.isEmpty()) {
                        return null
                    } else {
                        val builder = StringBuilder()
                        for (b in by) {
                            // Each byte becomes two uppercase hex digits plus a colon. The
                            // trailing colon is then dropped and the whole string lowercased, so
                            // bytes 0x0A and 0xFF give "0a:ff".
                            builder.append(String.format("%02X:", b))
                        }

                        if (builder.length > 0) {
                            builder.deleteCharAt(builder.length - 1)
                        }

                        val mac = builder.toString()
                        return mac.toLowerCase(Locale.getDefault())
                    }
                }
            }
        } catch (e: Exception) {
            return null
        }

        return null
    }

    /**
     * 读取系统文件获取MAC地址
     */
    private fun getMacShell(): String? {
        // Paths are tried in order, and the first one whose first line is non-null is returned. A
        // failing read moves on to the next path.
        val macs = arrayOf<String?>("/sys/class/net/wlan0/address", "/sys/class/net/eth0/address", "/sys/devices/virtual/net/wlan0/address")
        for (i in macs.indices) {
            try {
                val reaMac = reaMac(macs[i]!!)
                if (reaMac != null) {
                    return reaMac
                }
            } catch (e: Exception) {
                continue
            }
        }

        return null
    }

    // 读取文件方式拿mac
    private fun reaMac(path: String): String? {
        var bufferedReader: BufferedReader? = null
        var fileReader: FileReader? = null
        // str stays null if the file cannot be opened or read, which getMacShell treats as a miss.
        var str: String? = null
        try {
            fileReader = FileReader(path)
            bufferedReader = BufferedReader(
                FileReader(path), 1024
            )
            str = bufferedReader.readLine()
        } catch (ex: Exception) {
        } finally {
            try {
                if (fileReader != null) {
                    fileReader.close()
                }
            } catch (ex: Exception) {
            }
            try {
                if (bufferedReader != null) {
                    bufferedReader!!.close()
                }
            } catch (ex: Exception) {
            }
        }

        return str
    }

    /**
     * 获取设备HOST IP
     */
    fun getIPAddress(useIPv4: Boolean): String {
        val sp = SharedPrefsUtil.getInstance().getStringValue("sp_getMac")
        try {
            val nis: Enumeration<*> = NetworkInterface.getNetworkInterfaces()
            while (nis.hasMoreElements()) {
                val ni = nis.nextElement() as? NetworkInterface
                // Interfaces that are down are skipped. Among the rest, the first non-loopback
                // address of the requested family is returned straight away.
                if (ni?.isUp != true) continue
                val addresses: Enumeration<*>? = ni?.inetAddresses
                while (addresses?.hasMoreElements() == true) {
                    val inetAddress = addresses.nextElement() as InetAddress
                    if (!inetAddress.isLoopbackAddress) {
                        val hostAddress = inetAddress.hostAddress
                        // A colon marks IPv6, so its absence is taken to mean IPv4.
                        val isIPv4 = hostAddress.indexOf(':') < 0
                        if (useIPv4) {
                            if (isIPv4) return hostAddress
                        } else {
                            if (!isIPv4) {
                                val index = hostAddress.indexOf('%')
                                // The scope suffix after '%' is cut off and the rest uppercased,
                                // so "fe80::1%wlan0" gives "FE80::1".
                                return if (index < 0) hostAddress.uppercase(Locale.getDefault()) else hostAddress.substring(
                                    0,
                                    index
                                ).uppercase(Locale.getDefault())
                            }
                        }
                    }
                }
            }
        } catch (e: SocketException) {
            e.printStackTrace()
        }
        // An empty string means no matching address was found or the interface enumeration failed.
        return ""
    }

}
