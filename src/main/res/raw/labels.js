// Position of a pin in degrees ("lat,long"); the export holds microdegrees.
function position(pin) {
  return pin.LATITUDE / 1e6 + ',' + pin.LONGITUDE / 1e6;
}
// One line for a pin: row, date, time, first descriptor and position.
function pinLabel(pin) {
  return pin.ROW + ': ' + pin.DATE + ' ' + pin.TIME + ' ' + pin._cols[7] + ' (' + position(pin) + ')';
}
