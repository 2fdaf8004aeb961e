// Sizes the pin pane to the height that the app's Android bridge gives, where the screen gives one.
function paneHeight(id) {
  if (window.Android && Android.getValueLat) document.getElementById(id).style.height = Android.getValueLat() + 'px';
}
// Lists the pins marked for the map, each linked to a web map ('map') or to Street View ('street').
function showPins(pins, id, kind) {
  var list = document.getElementById(id), shown = 0;
  for (var i = 0; i < pins.length; i++) {
    if (pins[i].DISPLAY != '1') continue;
    var p = position(pins[i]), li = document.createElement('li'), a = document.createElement('a');
    a.href = kind == 'street' ? 'http://maps.google.com/maps?layer=c&cbll=' + p : 'http://maps.google.com/maps?q=' + p;
    a.textContent = pinLabel(pins[i]);
    li.appendChild(a);
    list.appendChild(li);
    shown++;
  }
  if (!shown) list.innerHTML = '<li>No pins</li>';
}
