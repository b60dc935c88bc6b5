// Stand-in for the freight location SDK's waybill entity: it keeps the values that are read back.
package com.hdgq.locationlib.entity;

public class ShippingNoteInfo {
  private String shippingNoteNumber;
  private String serialNumber;
  private long interval;

  public void setShippingNoteNumber(String shippingNoteNumber) {
    this.shippingNoteNumber = shippingNoteNumber;
  }

  public void setSerialNumber(String serialNumber) {
    this.serialNumber = serialNumber;
  }

  /**
   * This setter and the rest down to setDriverName discard their argument, unlike the SDK's
   * entity, which stores each value for reading back.
   */
  public void setStartCountrySubdivisionCode(String startCountrySubdivisionCode) {
  }

  public void setEndCountrySubdivisionCode(String endCountrySubdivisionCode) {
  }

  public void setStartLatitude(double startLatitude) {
  }

  public void setStartLongitude(double startLongitude) {
  }

  public void setEndLatitude(double endLatitude) {
  }

  public void setEndLongitude(double endLongitude) {
  }

  public void setStartLocationText(String startLocationText) {
  }

  public void setEndLocationText(String endLocationText) {
  }

  public void setVehicleNumber(String vehicleNumber) {
  }

  public void setDriverName(String driverName) {
  }

  public void setInterval(long interval) {
    this.interval = interval;
  }

  public String getShippingNoteNumber() {
    return shippingNoteNumber;
  }

  public String getSerialNumber() {
    return serialNumber;
  }

  public long getInterval() {
    return interval;
  }
}
