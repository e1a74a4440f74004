package app.bluetooth

/** Takes the list a Dafit-family band sends back for a read request (its alarms). */
interface DevicesListener {
    fun onDevicesFound(list: List<*>)
}
