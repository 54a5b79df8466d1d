#!/usr/bin/env bash
# Usage: android-res.sh <basedir> <build directory>
# Unzips the AARs' classes into target/classes (test AARs into target/test-classes), runs aapt for the R classes of the app,
# the SDK and each AAR package, and writes the properties that tell Robolectric where the manifest and resources are.
set -euo pipefail
BASE=$(cd "$1" && pwd); T=$2
FW=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$BASE/src/main/AndroidManifest.xml
if ! command -v aapt >/dev/null || [ ! -f $FW ]; then
  bash "$BASE/build/install-aapt.sh" >&2 || { echo "needs aapt + $FW: apt-get install aapt android-framework-res (as root)" >&2; exit 1; }
fi
rm -rf "$T/aar" "$T/generated-sources/r" "$T/assets"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/assets" "$T/classes" "$T/test-classes/com/android/tools"
x() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }
RES=(); PKGS=()
[ -d "$BASE/src/main/res" ] && RES+=(-S "$BASE/src/main/res")
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$T/assets/"
for scope in compile runtime test; do
  [ -d "$T/aars/$scope" ] || continue
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in "$T/aars/$scope"/*.aar; do
    d=$T/aar/$(basename "$aar" .aar); mkdir -p "$d"
    x "$aar" "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && x "$j" "$out"; done
    [ $scope = test ] && continue
    # androidx 1.0.0 AARs carry the resources of their support-28 twins, which aapt v1 rejects as defined twice
    case "$d" in */androidx.*) ;; *) [ -d "$d/res" ] && RES+=(-S "$d/res") ;; esac
    [ -d "$d/assets" ] && cp -r "$d/assets/." "$T/assets/"
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  done
done
rm -rf "$T/classes/META-INF/MANIFEST.MF" "$T/test-classes/META-INF/MANIFEST.MF"
EXTRA=$(printf '%s\n' "${PKGS[@]}" pro.melvilio.indoorssdk | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I $FW "${RES[@]}" -A "$T/assets" \
  -J "$T/generated-sources/r" --extra-packages "$EXTRA" -F "$T/resources.ap_"
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
