// Reads the pins that the app exports next to this page (export.xml) and hands them on:
// each pin maps its column names to values, and keeps them in order in pin._cols.
function readPins(done) {
  var req = new XMLHttpRequest();
  req.onreadystatechange = function () {
    if (req.readyState != 4) return;
    var doc = new DOMParser().parseFromString(req.responseText || '<none/>', 'text/xml');
    var rows = doc.getElementsByTagName('row'), pins = [];
    for (var i = 0; i < rows.length; i++) {
      var cols = rows[i].getElementsByTagName('col'), pin = { _cols: [] };
      for (var j = 0; j < cols.length; j++) {
        pin[cols[j].getAttribute('name')] = cols[j].textContent;
        pin._cols.push(cols[j].textContent);
      }
      pins.push(pin);
    }
    done(pins);
  };
  req.open('GET', 'export.xml', true);
  req.send(null);
}
